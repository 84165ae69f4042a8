/*
 * Suspends until billing returns active purchases, passing its result unchanged.
 */
package com.telriro.premiumhelper

suspend fun PremiumHelper.getActivePurchasesRx() = billing.getActivePurchases()
