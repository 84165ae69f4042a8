/*
 * Loads native ads through adManager with the given callback, passing null and false for the other
 * arguments.
 */
package com.telriro.premiumhelper

import app.ads.binder.AdViewCallback

internal suspend fun PremiumHelper.loadNativeAdsCommonRx(
    callback: AdViewCallback,
): Any? {
    return adManager.loadNativeAds(null, callback, false, null)
}
