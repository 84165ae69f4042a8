/*
 * Suspends the caller until the given job finishes, without cancelling it.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import kotlinx.coroutines.Job

internal class LoadSingleBannerAdView2(
    private val job: Job
) {

    suspend fun invokeSuspend() {
        job.join()
    }

}
