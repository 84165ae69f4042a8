/*
 * Suspending loader that runs the repository sync on the IO dispatcher and then calls the listener
 * back on the caller's dispatcher.
 */
package com.apps.apprecovery.helper

import android.app.Activity
import com.apps.apprecovery.db.repo.SleepingAppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.AppItemListener

/**
 * Records the installed apps and marks the removed ones, then tells the listener that the table
 * is ready. The list itself is sorted by the listener.
 */
class LoadApplicationsForRecovery(
    private val activity: Activity,
    private val listener: AppItemListener,
    val sortDescending: Boolean
) {
    suspend fun fetchApps() {
        val context = activity.applicationContext
        withContext(Dispatchers.IO) { SleepingAppRepository.syncInstalledApps(context) }
        // Reached only when the sync returns normally; an exception skips the callback and passes
        // up to the caller.
        listener.onSuccessFullyLoad()
    }
}
