/*
 * Always throws NullPointerException when invoked, on whichever dispatcher calls it.
 */
package com.telriro.premiumhelper.ui.phadsadapter

internal class LoadBannerAd2Lambda {

    suspend fun invokeSuspend() {
        throw NullPointerException()
    }

}
