/*
 * Starts background usage queries on AsyncTask's shared thread pool. Each task gets a weak
 * reference to the Context and a callback that points back to this manager. startUsageQuery resets
 * the total and completed counters, then passes {0, offset} to an AppSpecificDataTask.
 * startPackageQuery passes the package name and sort to an AppTimelineTask.
 */
package com.tools.appstatics.appusages;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public final class UsageQueryManager {
    public Listener listener;
    public int total;
    public int completed;

    public final void startUsageQuery(Context context, int offset, String packageName) {
        // Both counters are reset before the task starts, so progress from an earlier query does
        // not carry over.
        this.total = 0;
        this.completed = 0;

        UsageTaskCallback callback = new UsageTaskCallback(this, packageName, offset);

        AppSpecificDataTask task = new AppSpecificDataTask();
        // A WeakReference lets the Context, such as an Activity, be garbage-collected while the
        // task is still running.
        task.contextRef = new WeakReference(context);
        task.callback = callback;

        // THREAD_POOL_EXECUTOR runs tasks in parallel instead of queueing them on AsyncTask's
        // default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{Integer.valueOf(0), Integer.valueOf(offset)});
    }

    public final void startPackageQuery(Context context,  int sort, String packageName) {
        QueryCallback callback = new QueryCallback(this);
        AppTimelineTask task = new AppTimelineTask();
        task.contextRef = new WeakReference(context);
        task.listener = callback;
        task.sortType = sort;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{packageName});
    }
}
