// Stand-in for the analytics kit (event tracking). It only writes the event to the log.
package analytics;

import android.util.Log;

public final class AppAnalytics {
    private AppAnalytics() {
    }

    public static void trackFeatureUsed(String feature) {
        Log.d("AppAnalytics", "feature used: " + feature);
    }
}
