/*
 * Failure callback for the Toto configuration fetch: it stamps the end time when startup data
 * exists and clears the caller's capped flag.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.util.PHResult
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class InitTotoConfigResultLambda(
    private val capped: Ref.BooleanRef,
) : Lambda<Unit>(1), (PHResult.Failure) -> Unit {
    override fun invoke(failure: PHResult.Failure) {
        val startupData = StartupPerformanceTracker.getInstance().startupData
        if (startupData != null) {
            startupData.setTotoConfigEndTimestamp(System.currentTimeMillis())
        }
        // Writes through the Ref, so the caller that passed it in sees the change.
        capped.element = false
    }
}
