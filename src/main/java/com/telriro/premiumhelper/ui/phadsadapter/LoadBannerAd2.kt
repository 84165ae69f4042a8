package com.telriro.premiumhelper.ui.phadsadapter

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadBannerAd2(
    private val position: Int
) {
    suspend fun invokeSuspend() {
        try {
            // The lambda runs on the main dispatcher; its exception is logged.
            withContext(Dispatchers.Main) {
                LoadBannerAd2Lambda().invokeSuspend()
            }
        } catch (e: Exception) {
            Log.e("LoadBannerAd2", "Failed to load ad: ${e.message}")
        }
    }

}
