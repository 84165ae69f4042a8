/* Stand-in for the ad/billing kit's own preferences (engine.app.prefs), which no registry serves. */
package engine.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("engine_preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
