/*
 * Wraps initTestyConfig as a suspending task for doInitialize.
 */
package com.telriro.premiumhelper

suspend fun PremiumHelper.testyConfigTask() {
    initTestyConfig()
}
