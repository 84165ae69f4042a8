/*
 * Queries usage records off the main thread, then, back on the main thread, finds the record for
 * one package and writes three values into the details screen: its usage time, its launch count,
 * and its mobile plus Wi-Fi bytes combined. doInBackground hands its two Integer params to
 * UsageStatsHelper. onPostExecute reaches the screen through callback, cast to UsageTaskCallback,
 * whose manager's listener is cast to AppDetailsActivity. The manager's total is set to the record
 * count, and completed counts the records that don't match the package.
 */
package com.tools.appstatics.appusages;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.tools.appstatics.activity.AppDetailsActivity;

import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AppSpecificDataTask extends AsyncTask<Integer, Void, List<UsageRecord>> {
    /**
     * A cleared reference makes doInBackground return an empty list instead of querying.
     */
    public WeakReference<Context> contextRef;
    /**
     * Cast to UsageTaskCallback in onPostExecute, so any other implementation throws
     * ClassCastException there.
     */
    public DataCallback callback;

    @Override
    public final List<UsageRecord> doInBackground(Integer[] params) {
        Context context = contextRef.get();
        // The screen is gone: there is nothing to query for
        if (context == null) return new ArrayList<>();
        // Needs at least two params, which are passed in order as the second and third arguments
        // of queryUsage.
        ArrayList<UsageRecord> usageList = UsageStatsHelper.getInstance().queryUsage(context, params[0], params[1]);
        for (UsageRecord record : usageList) {
            if (record.totalTime <= 0L) {
                continue;
            }
            context.getPackageManager().getLaunchIntentForPackage(record.packageName);
        }
        return usageList;
    }

    @Override
    public final void onPostExecute(List<UsageRecord> usageList) {
        super.onPostExecute(usageList);

        UsageTaskCallback taskCallback = (UsageTaskCallback) callback;

        int count = usageList.size();
        taskCallback.manager.total = count;

        int i = 0;
        while (true) {
            int size = usageList.size();
            Listener listener = taskCallback.manager.listener;
            // Checked first on every pass, so an empty list only logs completed and total.
            if (i >= size) {
                System.out.println("AppUsagePresenter.fetchAppSpecificData " + taskCallback.manager.completed + " " + taskCallback.manager.total);
                return;
            }

            System.out.println("Package bbbbb" + usageList.get(i).packageName);
            // Each matching record overwrites the same three views, so if the package appears
            // twice the last record is what stays on screen.
            if (usageList.get(i).packageName.equals(taskCallback.packageName)) {
                UsageRecord usageRecord = usageList.get(i);
                AppDetailsActivity activity = (AppDetailsActivity) listener;

                PrintStream ps = System.out;
                ps.println("AppDetailsActivity.getAppSpecificData ");

                activity.usageTimeText.setText(TimeUtils.formatDurationShort(usageRecord.totalTime));
                StringBuilder launchText = new StringBuilder();
                launchText.append(usageRecord.launchCount);
                launchText.append(" Time");
                activity.launchCountText.setText(launchText.toString());

                TextView sizeText = activity.dataUsageText;
                long totalBytes = usageRecord.mobileBytes + usageRecord.wifiBytes;

                String sizeLabel;
                // Example: 512 bytes shows "512 B"; 1536 bytes gives log = (int)(ln 1536 / ln
                // 1024) = 1, so the prefix is 'K' and 1536 / 1024 = 1.5, shown as "1.5 KB".
                if (totalBytes < 1024L) {
                    sizeLabel = totalBytes + " B";
                } else {
                    double bytes = totalBytes;
                    int log = (int) (Math.log(bytes) / Math.log(1024));

                    String prefix = "" + "KMGTPE".charAt(log - 1);
                    double pow = bytes / Math.pow(1024, log);

                    // Uses the device locale, so the decimal separator may be a comma.
                    sizeLabel = String.format(Locale.getDefault(), "%.1f %sB", pow, prefix);
                }

                sizeText.setText(sizeLabel);

                ps.println("Package bbbbb gfhs" + usageList.get(i).packageName);
            } else {
                taskCallback.manager.completed++;
            }
            i += 1;
        }
    }

    public interface DataCallback { }
}
