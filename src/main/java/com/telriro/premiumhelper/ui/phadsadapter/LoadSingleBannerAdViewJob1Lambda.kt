/*
 * Keeps the shared view reference without touching it; invoking always throws
 * NullPointerException.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.view.View
import kotlin.jvm.internal.Ref

internal class LoadSingleBannerAdViewJob1Lambda(
    private val adViewRef: Ref.ObjectRef<View?>
) {
    suspend fun invokeSuspend() {
        throw NullPointerException()
    }
}
