/*
 * Runs the banner lambda on the main dispatcher with the shared view reference, logging any
 * exception instead of rethrowing.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.util.Log
import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadSingleBannerAdViewJob1(
    private val adViewRef: Ref.ObjectRef<View?>
) {

    suspend fun invokeSuspend() {
        try {
            withContext(Dispatchers.Main) {
                LoadSingleBannerAdViewJob1Lambda(adViewRef).invokeSuspend()
            }
        } catch (e: Exception) {
            // The shared reference is left as it was on failure.
            Log.e("LoadSingleBannerAdViewJob1", "Failed to load ad: ${e.message}")
        }
    }
}
