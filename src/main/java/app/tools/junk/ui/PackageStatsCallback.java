/*
 * Binder callback for one package's size query. It adds a cache entry when the query succeeds, and
 * it always releases sizesReported on the task, so a task waiting for every package is not held up
 * when a query fails.
 */
package app.tools.junk.ui;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;

import com.tools.junk.activitiy.JunkFileActivity;

import java.util.List;

import app.tools.junk.model.JunkItem;

/** Receives one package's sizes from the platform (releases before 26) and adds its cache entry. */
public class PackageStatsCallback extends IPackageStatsObserver.Stub {
    private final JunkFileActivity.SystemCacheTask task;
    private final List<JunkItem> items;
    private final ResolveInfo info;

    public PackageStatsCallback(JunkFileActivity.SystemCacheTask task, List<JunkItem> items, ResolveInfo info) {
        this.task = task;
        this.items = items;
        this.info = info;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        if (succeeded) {
            // Callbacks may arrive on different binder threads, so the shared list is locked
            // around the add.
            synchronized (items) {
                // Internal and external cache sizes are added together, so 4 MB plus 1 MB gives an
                // entry of 5 MB.
                task.addPackageCache(items, stats.cacheSize + stats.externalCacheSize, info.activityInfo.packageName);
            }
        }
        // This is released even when succeeded is false, so every callback counts exactly once.
        task.sizesReported.release();
    }
}
