/*
 * Singleton that owns the Room database of apps and keeps its rows in step with the installed user
 * apps. init builds the database once. syncInstalledApps does a full reconcile, while
 * onPackageChanged applies a single install or removal. toRow turns a PackageInfo into a row and
 * saves the app's icon as a PNG in app storage, so the icon can still be shown after the app is
 * gone. Every database call here blocks, so callers run these methods off the main thread.
 */
package com.apps.apprecovery.db.repo

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.room.Room
import com.apps.apprecovery.db.SleepingApps
import com.apps.apprecovery.db.SleepingAppsDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import utils.AppUtils

/**
 * The one database of apps. Each installed user app has a row; a row whose app was uninstalled
 * is marked sleeping, and the restore screen lists those.
 */
object SleepingAppRepository {
    /**
     * Only init sets this, and reading it before then throws UninitializedPropertyAccessException,
     * which is why the sync methods call init first.
     */
    lateinit var sleepingAppsDB: SleepingAppsDB

    /**
     * Synchronized so that two threads calling at the same time cannot build two databases.
     */
    @Synchronized
    fun init(context: Context) {
        if (!::sleepingAppsDB.isInitialized) {
            // The application context is used, so the database does not hold on to a screen.
            sleepingAppsDB = Room.databaseBuilder(context.applicationContext, SleepingAppsDB::class.java, "sleeping_apps.db").build()
        }
    }

    /**
     * Runs the delete on the IO dispatcher and relies on init having run earlier.
     */
    suspend fun removeApp(app: SleepingApps) = withContext(Dispatchers.IO) {
        sleepingAppsDB.daoAccess().deleteApp(app)
    }

    /** Brings the table in line with the installed user apps. Runs off the main thread. */
    fun syncInstalledApps(context: Context) {
        init(context)
        val dao = sleepingAppsDB.daoAccess()
        // Flag 0 asks for no extra package details, and packages without applicationInfo are
        // dropped.
        val installed = context.packageManager.getInstalledPackages(0).filter {
            it.applicationInfo?.let { app -> AppUtils.isUserApp(context, app) } ?: false
        }
        for (info in installed) {
            // Row 0 decides: an awake row means the app is already recorded, so it is left alone.
            val rows = dao.getSleepingAppsByPkgName(info.packageName)
            // New, or installed again after it was removed
            if (rows.isEmpty() || rows[0].isSleeping) dao.insertApp(toRow(context, info))
        }
        // A set keeps the membership test below cheap for each row.
        val names = installed.map { it.packageName }.toSet()
        for (row in dao.allSleepingApps) {
            // Only awake rows whose package is no longer installed change, and rows already
            // sleeping are not rewritten.
            if (!row.isSleeping && row.pkgName !in names) {
                row.isSleeping = true
                dao.updateApp(row)
            }
        }
    }

    /** One package was added or removed. Runs off the main thread. */
    fun onPackageChanged(context: Context, pkgName: String, removed: Boolean) {
        init(context)
        val dao = sleepingAppsDB.daoAccess()
        if (removed) {
            // Every row for the package is marked, and a package with no row is ignored.
            for (row in dao.getSleepingAppsByPkgName(pkgName)) {
                row.isSleeping = true
                dao.updateApp(row)
            }
        } else {
            try {
                // If the package is no longer installed when this runs, getPackageInfo throws and
                // only a warning is logged.
                dao.insertApp(toRow(context, context.packageManager.getPackageInfo(pkgName, 0)))
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("SleepingAppRepository", "not installed: $pkgName")
            }
        }
    }

    /** A row for an installed app; its icon is kept as a file, since the app may go away. */
    fun toRow(context: Context, info: PackageInfo): SleepingApps {
        val pm = context.packageManager
        // This throws if the package has no applicationInfo, which syncInstalledApps filters out
        // beforehand.
        val app = info.applicationInfo!!
        val icon = File(context.filesDir, "app_icons/" + info.packageName + ".png")
        // Icon failures are only logged, and the row is still made with the icon path whether or
        // not the file was written.
        try {
            icon.parentFile?.mkdirs()
            val drawable = pm.getApplicationIcon(app)
            // A drawable with no intrinsic width, which reports -1, is drawn at 96 by 96 pixels;
            // any other is drawn as a square of its own width.
            val side = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 96
            // use closes the stream even when compress throws.
            FileOutputStream(icon).use { drawable.toBitmap(side, side).compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            Log.w("SleepingAppRepository", "icon not saved for " + info.packageName, e)
        }
        // The values are passed in this order: package name, label, version code as text, size of
        // the file at sourceDir as text, first install time as day, short month and year in the
        // device locale, the icon file's Uri, and false.
        return SleepingApps(
            info.packageName,
            pm.getApplicationLabel(app).toString(),
            PackageInfoCompat.getLongVersionCode(info).toString(),
            File(app.sourceDir ?: "").length().toString(),
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(info.firstInstallTime)),
            Uri.fromFile(icon).toString(),
            false
        )
    }
}
