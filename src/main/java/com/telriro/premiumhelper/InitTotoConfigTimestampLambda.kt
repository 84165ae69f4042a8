/*
 * Success callback for the Toto configuration fetch: it stamps the end time, then stores the
 * current time in the capping object and in preferences.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import kotlin.jvm.internal.Lambda

internal class InitTotoConfigTimestampLambda(private val helper: PremiumHelper) : Lambda<Unit>(1), (Any) -> Unit {
    override fun invoke(it: Any) {
        val startupData = StartupPerformanceTracker.getInstance().startupData
        if (startupData != null) {
            startupData.setTotoConfigEndTimestamp(System.currentTimeMillis())
        }
        val capping = helper.totoConfigCapping
        capping.lastCallTime = System.currentTimeMillis()
        // The clock is read a second time, so the stored preference time can be slightly later
        // than lastCallTime.
        val now = System.currentTimeMillis()
        helper.preferences.put(now, "toto_get_config_timestamp")
    }
}
