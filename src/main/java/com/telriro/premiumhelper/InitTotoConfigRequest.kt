/*
 * Starts the Toto configuration fetch and stamps its start time. The result then goes to two
 * callback objects, one for success and one for failure.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.util.onFailure
import com.telriro.premiumhelper.util.onSuccess
import kotlin.jvm.internal.Ref

internal suspend fun PremiumHelper.initTotoConfigRequest(capped: Ref.BooleanRef) {
    val startupData = StartupPerformanceTracker.getInstance().startupData
    if (startupData != null) {
        startupData.setTotoConfigStartTimestamp(System.currentTimeMillis())
    }
    val result = totoFeature.getConfig()
    result.onSuccess(InitTotoConfigTimestampLambda(this))
    // The failure callback writes false into the caller's shared capped flag.
    result.onFailure(InitTotoConfigResultLambda(capped))
}
