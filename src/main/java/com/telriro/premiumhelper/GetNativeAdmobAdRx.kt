/*
 * Suspends for a native AdMob ad from the ad manager.
 */
package com.telriro.premiumhelper

suspend fun PremiumHelper.getNativeAdmobAdRx() = adManager.getNativeAdmobAd()
