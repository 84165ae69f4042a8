/*
 * Plants one logging tree at startup, chosen from debug mode first and then the Testy setting.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.configuration.testy.TestyHelper
import logging.Logger
import reporting.ReleaseTree

internal suspend fun PremiumHelper.initLogger() {
    // Debug mode plants the debug tree and returns before the Testy check runs.
    if (configuration.appConfig.isDebugMode) {
        Logger.plant(Logger.DebugTree())
        return
    }
    if (TestyHelper.isEnabled(application)) {
        Logger.plant(Logger.DebugTree())
    } else {
        Logger.plant(ReleaseTree(application))
    }
}
