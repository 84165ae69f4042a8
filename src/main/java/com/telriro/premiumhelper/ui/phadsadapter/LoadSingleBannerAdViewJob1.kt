package com.telriro.premiumhelper.ui.phadsadapter

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

internal class LoadSingleBannerAdViewJob1(
    private val adViewRef: Ref.ObjectRef<View?>
) {

    suspend fun invokeSuspend() {
        try {
            // Main-thread work throws; the exception is logged, and adViewRef keeps its prior
            // value.
            withContext(Dispatchers.Main) {
                LoadSingleBannerAdViewJob1Lambda(adViewRef).invokeSuspend()
            }
        } catch (e: Exception) {
            Logger.logError("Failed to load ad: ${e.message}")
        }
    }
}
