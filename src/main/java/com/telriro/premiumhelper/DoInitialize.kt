/*
 * Runs the startup sequence. Step 1 and the toto, remote, testy config and purchase loads start
 * concurrently, then the code waits for configuration before enabling ads, running steps 2 to 5 in
 * order, saving install data and stamping the end time. The toto result decides whether remote
 * config must also be awaited. Inside one coroutineScope, a failing awaited task cancels the rest,
 * and the function returns only after the unawaited step-1 job also ends.
 */
package com.telriro.premiumhelper

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.util.FacebookInstallData
import com.telriro.premiumhelper.util.WorkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.Logger

internal suspend fun PremiumHelper.doInitialize() {
    coroutineScope {
        async(Dispatchers.Default) {
            doInitializeStep1()
        }

        val remoteConfigDeferred = async(Dispatchers.IO) { remoteConfigTask() }
        val totoDeferred = async(Dispatchers.IO) { totoConfigTask() }
        val testyDeferred = async(Dispatchers.IO) { testyConfigTask() }

        val getPurchasesDeferred = async(Dispatchers.IO) {
            getPurchasesTask()
        }

        // In toto mode remote config keeps running unawaited unless toto fails; both lists put
        // toto first.
        val awaitingTasks = if (configuration.isToto()) {
            listOf(totoDeferred, testyDeferred, getPurchasesDeferred)
        } else {
            listOf(
                totoDeferred,
                remoteConfigDeferred,
                testyDeferred,
                getPurchasesDeferred
            )
        }

        // The first result is always the toto config task's
        val ifTotoConfigInitialized = awaitingTasks.awaitAll()[0]

        // A false result means toto failed, so remote config becomes the source; in the non-toto
        // branch it has already completed.
        if (ifTotoConfigInitialized == false) {
            Logger.warn("Failed to initialize toto config. Waiting to RemoteConfig")
            remoteConfigDeferred.await()
        }
        Logger.info("Configuration is ready")

        adManager.isAdManagerEnabled = configuration.isAdManagerEnabled()
        adManager.adsFlow.value = true

        System.currentTimeMillis()

        async(Dispatchers.IO) {
            doInitializeStep2()
        }.join()

        // Billing is told only after step 2 has joined.
        billing.onConfigurationReady()

        val workManager = androidx.work.multiprocess.k_2.d(context)
        WorkUtils.awaitWork(workManager, doInitializeStep3)

        try {
            FacebookInstallData(context).saveInstall()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        withContext(Dispatchers.Main) {
            doInitializeStep4()
        }

        withContext(Dispatchers.Default) {
            doInitializeStep5()
        }

        val tracker = StartupPerformanceTracker.getInstance()
        tracker.startupData?.let { it.isLaunchedByUser = it.isSplashScreenShown }
        tracker.startupData?.phEndTimestamp = System.currentTimeMillis()

        // Set last, so observers see true only once every step above has finished.
        phInitialized.value = true
    }
}
