/*
 * Calls PremiumHelper.a() and then throws, so every Exception path ends in the catch, which logs
 * it and clears the shared view reference to null.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.util.Log
import android.view.View
import com.telriro.premiumhelper.PremiumHelper
import kotlin.jvm.internal.Ref

internal class LoadSingleNativeAdViewJob1(
    private val adViewRef: Ref.ObjectRef<View?>
) {


    suspend fun invokeSuspend() {
        try {
            PremiumHelper.a()
            throw NullPointerException()
        } catch (e: Exception) {
            Log.e("LoadSingleNativeAdViewJob1", "Failed to load ad: ${e.message}")
            adViewRef.element = null
        }
    }



}
