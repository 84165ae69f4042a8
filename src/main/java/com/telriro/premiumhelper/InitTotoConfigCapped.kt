/*
 * Records that the Toto configuration fetch was skipped because of capping, and reports the result
 * as success.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker

internal fun PremiumHelper.initTotoConfigCapped() {
    logger().info("Toto configuration skipped due to capping")
    val tracker = StartupPerformanceTracker.getInstance()
    val startupData = tracker.startupData
    // Startup data may be absent, and then only the result string is set.
    if (startupData != null) {
        startupData.setTotoConfigCapped(true)
    }
    tracker.setTotoConfigResult("success")
}
