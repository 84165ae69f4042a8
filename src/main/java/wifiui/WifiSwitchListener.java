/*
 * Reacts to a switch by type code; only type 0 acts, writing the checked state to WIFI_ENABLE in
 * the activity's WifiPreferences.
 */
package wifiui;

import android.widget.CompoundButton;

import com.tools.wifi.activity.SettingActivity;

public final class WifiSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;
    public final int type;

    public WifiSwitchListener(SettingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (type == 0) {
            // apply saves in the background, so the new value is readable at once.
            activity.wifiSettings.preferences.edit().putBoolean("WIFI_ENABLE", isChecked).apply();
        }
    }
}
