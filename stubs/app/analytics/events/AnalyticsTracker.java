/*
 * Stand-in for the analytics kit's event tracker (app.analytics.events), whose service no registry
 * here serves: each event is written to the log.
 */
package app.analytics.events;

import android.content.Context;
import android.util.Log;

public final class AnalyticsTracker {
    public static void logEvent(Context context, String event) {
        Log.i("AnalyticsTracker", event);
    }

    public static void logEventWithValue(Context context, String event, String key, String value) {
        Log.i("AnalyticsTracker", event + " " + key + "=" + value);
    }
}
