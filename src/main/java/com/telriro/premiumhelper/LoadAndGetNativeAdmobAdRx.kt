/*
 * Suspends until adManager loads a native ad, then returns it, which may be null.
 */
package com.telriro.premiumhelper

internal suspend fun PremiumHelper.loadAndGetNativeAdmobAdRx(): Any? {
    return adManager.loadNativeAdmob()
}
