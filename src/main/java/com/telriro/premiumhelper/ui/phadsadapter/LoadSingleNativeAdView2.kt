/*
 * Waits for the supplied job to complete without cancelling it.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import kotlinx.coroutines.Job

internal class LoadSingleNativeAdView2(
    private val job: Job
) {

    suspend fun invokeSuspend() {
        job.join()
    }

}
