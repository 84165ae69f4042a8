/*
 * Loads a native ad of the given size through adManager, with false as the second argument.
 */
package com.telriro.premiumhelper

internal suspend fun PremiumHelper.loadNativeAdmobAdRx(
    adSize: Int,
): Any? {
    return adManager.loadNativeAdSize(adSize, false)
}
