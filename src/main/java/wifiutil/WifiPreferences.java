/*
 * Opens the private wifi_settings file, separate from PrefsHelper's file; callers read and edit it
 * directly.
 */
package wifiutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Wi-Fi tools' own settings (WIFI_ENABLE).
 */
public class WifiPreferences {
    public final SharedPreferences preferences;

    public WifiPreferences(Context context) {
        preferences = context.getSharedPreferences("wifi_settings", Context.MODE_PRIVATE);
    }
}
