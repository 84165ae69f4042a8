/*
 * Stand-in for the ad/billing kit's push-message preferences (engine.app.fcm.GCMPreferences), which no
 * registry serves. Only the members the app calls: the "first time" flag, kept as a string.
 */
package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

public class GCMPreferences {
    private static final String FIRST_TIME = "first_time";
    private final SharedPreferences preferences;

    public GCMPreferences(Context context) {
        preferences = context.getSharedPreferences("gcm_preferences", Context.MODE_PRIVATE);
    }

    public String getFirsttimeString() {
        return preferences.getString(FIRST_TIME, null);
    }

    public void setFirstTime(boolean firstTime) {
        preferences.edit().putString(FIRST_TIME, String.valueOf(firstTime)).apply();
    }
}
