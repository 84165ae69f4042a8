/*
 * Ad-view callback that only logs: a debug line when the container is ready, and an error line
 * with the received AdError.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.widget.FrameLayout
import app.ads.binder.AdViewCallback
import com.telriro.ads.AdError
import logging.Logger

class LoadNativeAd2Callback : AdViewCallback {

    override fun onContainerReady(adView: FrameLayout) {
        Logger.logDebug("onAdLoaded()-> called")
    }

    override fun onAdLoaded2(error: AdError) {
        Logger.logError("onAdFailedToLoad()-> Error: $error")
    }
}
