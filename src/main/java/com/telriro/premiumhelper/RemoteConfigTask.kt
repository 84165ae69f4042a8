/*
 * Sets up Firebase Remote Config for the configured debug mode, initializing Firebase first if
 * needed. It then applies fetch settings and suspends until ConfigSettingsContinuation resumes the
 * coroutine. Start and failure timestamps go to the startup tracker.
 */
package com.telriro.premiumhelper

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.telriro.premiumhelper.configuration.remoteconfig.ConfigSettingsContinuation
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

suspend fun PremiumHelper.remoteConfigTask() {
    val isDebug = configuration.appConfig.isDebugMode()
    remoteConfig.debugMode = isDebug
    // getInstance throws IllegalStateException when no default FirebaseApp exists, so the app is
    // initialized from context and the lookup retried.
    remoteConfig.firebaseRemoteConfig = try {
        FirebaseRemoteConfig.getInstance()
    } catch (e: IllegalStateException) {
        FirebaseApp.initializeApp(context)
        FirebaseRemoteConfig.getInstance()
    }
    StartupPerformanceTracker.getInstance().startupData?.remoteConfigStartTimestamp = System.currentTimeMillis()
    // The Boolean resumed here is discarded; the function returns Unit, and a resumed exception
    // propagates to the caller.
    suspendCancellableCoroutine<Boolean> { continuation ->
        try {
            // No fetch throttling in debug mode, 12 hours otherwise
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(if (isDebug) 0L else 43200L).build()
            // Captured just before settings are applied and handed to the continuation.
            val timestamp = System.currentTimeMillis()
            remoteConfig.firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
                    .continueWithTask(ConfigSettingsContinuation(remoteConfig, timestamp, isDebug, continuation))
        } catch (e: Throwable) {
            StartupPerformanceTracker.getInstance().startupData?.remoteConfigEndTimestamp = System.currentTimeMillis()
            // Resumes only if still active, so a cancelled or already-resumed continuation is not
            // resumed again.
            if (continuation.isActive) {
                continuation.resumeWithException(e)
            }
        }
    }
}
