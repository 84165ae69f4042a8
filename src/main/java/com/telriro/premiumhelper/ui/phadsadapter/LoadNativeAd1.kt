/*
 * Suspending entry point that always throws NullPointerException when invoked.
 */
package com.telriro.premiumhelper.ui.phadsadapter

internal class LoadNativeAd1 {

    suspend fun invokeSuspend() {
        throw NullPointerException()
    }
}
