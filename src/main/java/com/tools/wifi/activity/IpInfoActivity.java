package com.tools.wifi.activity;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import wifiutil.WifiUtils;

/**
 * Shows the current Wi-Fi connection's SSID, link speed, IP, MAC, gateway and DNS, or switches to
 * the other view when there is no connection.
 */
public class IpInfoActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558446);
        setSupportActionBar((Toolbar) findViewById(2131363006));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ((TextView) findViewById(2131363016)).setText(getResources().getString(2131952412));

        TextView ssidLabel = findViewById(2131363069);
        TextView ssidText = findViewById(2131363073);
        TextView statusText = findViewById(2131363087);
        TextView speedText = findViewById(2131363092);
        TextView ipText = findViewById(2131363082);
        TextView macText = findViewById(2131363085);
        TextView gatewayText = findViewById(2131363081);
        TextView dns1Text = findViewById(2131363077);
        TextView dns2Text = findViewById(2131363078);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            // The length of at least 2 keeps the substring below in bounds. It removes the first
            // and last characters: "\"Home\"" becomes "Home".
            if (wifiInfo != null && wifiInfo.getSSID() != null && wifiInfo.getSSID().length() >= 2
                    && !"<unknown ssid>".equals(wifiInfo.getSSID())) {
                // These two views are toggled as a pair. If the Wi-Fi manager is null, neither one
                // changes.
                findViewById(2131362555).setVisibility(0);
                findViewById(2131363039).setVisibility(8);

                String ssid = wifiInfo.getSSID();
                String cleanSsid = ssid.substring(1, ssid.length() - 1);

                ssidLabel.setText(getResources().getString(2131952397));
                ssidText.setText(cleanSsid);
                statusText.setText(2131951972);
                // getLinkSpeed reports megabits per second.
                speedText.setText(wifiInfo.getLinkSpeed() + " Mbps");

                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

                ipText.setText(Formatter.formatIpAddress(dhcpInfo.ipAddress));
                gatewayText.setText(Formatter.formatIpAddress(dhcpInfo.gateway));
                macText.setText(WifiUtils.getMacAddress());
                dns1Text.setText(Formatter.formatIpAddress(dhcpInfo.dns1));
                dns2Text.setText(Formatter.formatIpAddress(dhcpInfo.dns2));
            } else {
                findViewById(2131362555).setVisibility(8);
                findViewById(2131363039).setVisibility(0);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
