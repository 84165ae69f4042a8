/*
 * Requests a native ad through the shared ad manager with a logging callback and logs any
 * exception instead of rethrowing.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.view.View
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.util.PHResult
import logging.Logger

internal class LoadNativeAd2(
    private val position: Int
) {
    suspend fun invokeSuspend() {
        try {
            // Request an ad
            val result = PremiumHelper.getInstance().adManager.loadNativeAd(
                null, LoadNativeAd2Callback(), false, null
            )
            // A non-Success result or null data makes the !! below throw, which lands in the
            // catch.
            val view = (result as? PHResult.Success<*>)?.data as View?
            view!!
        } catch (e: Exception) {
            Logger.logError("Failed to load ad: ${e.message}")
        }
    }


}
