/*
 * Service that registers a receiver for package added and removed broadcasts in onCreate and
 * removes it in onDestroy, so changes are only caught while the service runs. Each broadcast is
 * handed to the repository on a new thread, and goAsync keeps the broadcast open until that work
 * ends.
 */
package com.apps.apprecovery.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.apps.apprecovery.db.repo.SleepingAppRepository

/**
 * Keeps the table of apps up to date while it runs: a removed app is marked sleeping, an added
 * one is recorded.
 */
class NotificationInstallService : Service() {
    private val packageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The package name is the scheme-specific part of the data Uri, and a broadcast
            // without data is ignored.
            val pkgName = intent.data?.schemeSpecificPart ?: return
            // An update sends removed and added with this flag; the app stays installed.
            if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return
            val removed = intent.action == Intent.ACTION_PACKAGE_REMOVED
            // goAsync lets onReceive return at once while the database work runs; finish in the
            // finally block ends the broadcast even if that work throws.
            val result = goAsync()
            Thread {
                try {
                    SleepingAppRepository.onPackageChanged(context.applicationContext, pkgName, removed)
                } finally {
                    result.finish()
                }
            }.start()
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addDataScheme("package")
        registerReceiver(packageReceiver, filter)
    }

    override fun onDestroy() {
        unregisterReceiver(packageReceiver)
        super.onDestroy()
    }

    /**
     * Binding is not offered, and returning null refuses it.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
