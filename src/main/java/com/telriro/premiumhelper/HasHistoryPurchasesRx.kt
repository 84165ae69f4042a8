/*
 * Passes the purchase-history check to rxHelper and returns its suspended result.
 */
package com.telriro.premiumhelper

internal suspend fun PremiumHelper.hasHistoryPurchasesRx(): Boolean {
    return rxHelper.hasHistoryPurchases()
}
