/*
 * Returns initTotoConfig's flag, which doInitialize reads when deciding to await remote config.
 */
package com.telriro.premiumhelper

suspend fun PremiumHelper.totoConfigTask(): Boolean {
    return initTotoConfig()
}
