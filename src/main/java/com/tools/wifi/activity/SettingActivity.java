/*
 * Shows a switch for the WIFI_ENABLE preference. It starts from the stored value, or false when
 * unset, and its changes go to WifiSwitchListener with this activity and 0. The toolbar's home
 * arrow goes back.
 */
package com.tools.wifi.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import wifiui.WifiSwitchListener;
import wifiutil.WifiPreferences;

public class SettingActivity extends BaseActivity {
    /**
     * Created in onCreate; the switch's starting state is read from its preferences.
     */
    public WifiPreferences wifiSettings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_setting);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        wifiSettings = new WifiPreferences(this);
        SwitchCompat wifiSwitch = findViewById(R.id.wifi_switch);
        wifiSwitch.setChecked(wifiSettings.preferences.getBoolean("WIFI_ENABLE", false));
        wifiSwitch.setOnCheckedChangeListener(new WifiSwitchListener(this, 0));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The event still goes on to super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
