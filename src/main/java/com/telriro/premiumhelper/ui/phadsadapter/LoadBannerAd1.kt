/*
 * Suspending entry point whose invocation always fails with NullPointerException.
 */
package com.telriro.premiumhelper.ui.phadsadapter

internal class LoadBannerAd1 {

    suspend fun invokeSuspend() {
        throw NullPointerException()
    }
}
