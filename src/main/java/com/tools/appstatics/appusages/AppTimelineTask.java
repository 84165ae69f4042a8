/*
 * Builds a timeline of when one package came to the foreground and went to the background within
 * the time range that sortType picks, then shows it on the details screen. doInBackground walks
 * the usage events in time order and adds an entry when a session opens and another when it
 * closes. It then inserts a marker before each close and splits the list into rows of three.
 * onPostExecute fills the activity's TimelineAdapter, or shows the empty-timeline view when there
 * are no rows.
 */
package com.tools.appstatics.appusages;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.cytezo.shareall.R;
import com.tools.appstatics.activity.AppDetailsActivity;

import adapters.TimelineAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AppTimelineTask extends AsyncTask<String, Void, List<List<UsageRecord>>> {
    public WeakReference<Context> contextRef;
    /**
     * Must be a QueryCallback whose manager's listener is an AppDetailsActivity, since
     * onPostExecute casts both.
     */
    public TimelineCallback listener;
    public int sortType;

    @Override
    public final List<List<UsageRecord>> doInBackground(String[] strings) {
        UsageStatsHelper.getInstance();
        Context context = contextRef.get();
        if (context == null) return new ArrayList<>();
        // strings[0] is the package whose events are kept.
        String packageName = strings[0];
        ArrayList<UsageRecord> records = new ArrayList<>();
        // "usagestats" is the name held by Context.USAGE_STATS_SERVICE; with no manager, the
        // result is an empty list of rows.
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
        if (usageStatsManager != null) {
            long[] range = TimeUtils.getTimeRange(SortEnum.getSortEnum(sortType));
            UsageEvents events = usageStatsManager.queryEvents(range[0], range[1]);
            UsageEvents.Event event = new UsageEvents.Event();
            // This one record is changed as events arrive, and a copy is stored at each step
            // rather than the record itself; its launchCount keeps growing across sessions.
            UsageRecord record = new UsageRecord();
            record.packageName = packageName;
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = null;
            try {
                info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // Falls back to the package name when the package isn't installed.
            record.appName = (info != null ? packageManager.getApplicationLabel(info) : packageName).toString();
            UsageStatsHelper.EventRecord pendingPause = null;
            // Zero means no session is open.
            long resumeTime = 0L;
            while (events.hasNextEvent()) {
                events.getNextEvent(event);
                String eventPackage = event.getPackageName();
                int eventType = event.getEventType();
                long timeStamp = event.getTimeStamp();
                if (eventPackage.equals(packageName)) {
                    // 1 = moved to foreground, 2 = moved to background
                    if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        // Foreground events while a session is open are ignored, so the session
                        // keeps its first start time.
                        if (resumeTime == 0L) {
                            record.time = timeStamp;
                            record.type = eventType;
                            record.totalTime = 0L;
                            records.add(record.copy());
                            resumeTime = timeStamp;
                        }
                    } else if (eventType == UsageEvents.Event.MOVE_TO_BACKGROUND && resumeTime > 0L) {
                        // Only the latest background event is kept. The session closes only when a
                        // later event from another package arrives; if the package comes back to
                        // the foreground first, the pause and resume merge into one session.
                        pendingPause = new UsageStatsHelper.EventRecord(event);
                    }
                } else if (pendingPause != null && resumeTime > 0L) {
                    // Another app came up, so the pending pause closes the session
                    long pauseTime = record.time = pendingPause.timeStamp;
                    record.type = pendingPause.eventType;
                    // Example: a resume at 10000 ms and a pause at 18000 ms give 8000 ms, which is
                    // over 5000 ms, so launchCount goes up; negative spans are clamped to 0.
                    if ((record.totalTime = pauseTime - resumeTime) <= 0L) {
                        record.totalTime = 0L;
                    }
                    if (record.totalTime > 5000L) {
                        record.launchCount++;
                    }
                    records.add(record.copy());
                    resumeTime = 0L;
                    pendingPause = null;
                }
                record.foregroundTime = record.totalTime;
            }
        }
        ArrayList<UsageRecord> timeline = new ArrayList<>();
        for (UsageRecord item : records) {
            int type = item.type;
            // Skips user-interaction and NONE entries; the open and close entries added above
            // pass.
            if (type != UsageEvents.Event.USER_INTERACTION && type != UsageEvents.Event.NONE) {
                if (type == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                    // Example: [open, close] becomes [open, marker, close], where the marker is a
                    // copy of the close with type -1.
                    UsageRecord marker = item.copy();
                    marker.type = -1;
                    timeline.add(marker);
                }
                timeline.add(item);
            }
        }
        // Rows of three entries each
        List<List<UsageRecord>> rows = new ArrayList<>();
        // Example: 7 entries give rows of 3, 3 and 1; each row is a subList view over timeline.
        for (int start = 0; start < timeline.size(); start += 3) {
            rows.add(timeline.subList(start, Math.min(start + 3, timeline.size())));
        }
        return rows;
    }

    @Override
    public final void onPostExecute(List<List<UsageRecord>> timeline) {
        AppDetailsActivity activity = (AppDetailsActivity) ((QueryCallback) listener).manager.listener;
        System.out.println("AppDetailsActivity.getAppTimeline " + timeline.size());
        if (timeline.size() != 0) {
            TimelineAdapter adapter = activity.timelineAdapter;
            adapter.timeline = timeline;
            adapter.notifyDataSetChanged();
            // On Android 10 and later, the data card is hidden once a timeline is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.findViewById(R.id.details_data_card).setVisibility(View.GONE);
            }
            activity.findViewById(R.id.details_timeline).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.details_no_timeline).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.details_timeline).setVisibility(View.GONE);
            activity.findViewById(R.id.details_no_timeline).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    public interface TimelineCallback { }
}
