/*
 * Shows the phone's current Wi-Fi connection: network name, link speed, IP, gateway, MAC and DNS
 * servers. A check on the SSID chooses between two panels: the connected panel, filled from
 * WifiInfo and DhcpInfo, and the not-connected panel. With no WifiManager, neither panel's
 * visibility is changed. The toolbar's home arrow goes back.
 */
package com.tools.wifi.activity;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import wifiutil.WifiUtils;

public class IpInfoActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_info);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ((TextView) findViewById(R.id.toolbarTitle)).setText(getResources().getString(R.string.wifi_ip_info));

        TextView ssidLabel = findViewById(R.id.wifi_ssid_label);
        TextView ssidText = findViewById(R.id.wifi_ssid_value);
        TextView statusText = findViewById(R.id.wifi_name);
        TextView speedText = findViewById(R.id.wifi_speed);
        TextView ipText = findViewById(R.id.wifi_ip);
        TextView macText = findViewById(R.id.wifi_mac);
        TextView gatewayText = findViewById(R.id.wifi_gateway);
        TextView dns1Text = findViewById(R.id.wifi_dns1);
        TextView dns2Text = findViewById(R.id.wifi_dns2);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            // A name of at least two characters that isn't the platform's "<unknown ssid>" counts
            // as connected; the length check also keeps the substring below in range.
            if (wifiInfo != null && wifiInfo.getSSID() != null && wifiInfo.getSSID().length() >= 2
                    && !"<unknown ssid>".equals(wifiInfo.getSSID())) {
                findViewById(R.id.wifi_connected_panel).setVisibility(View.VISIBLE);
                findViewById(R.id.wifi_not_connected_panel).setVisibility(View.GONE);

                String ssid = wifiInfo.getSSID();
                // Drops the first and last characters, which are the quotes getSSID puts around a
                // UTF-8 name, so a quoted Home becomes Home.
                String cleanSsid = ssid.substring(1, ssid.length() - 1);

                ssidLabel.setText(getResources().getString(R.string.wifi_network_name));
                ssidText.setText(cleanSsid);
                statusText.setText(R.string.wifi_connected);
                // getLinkSpeed already reports Mbps, so 72 shows as "72 Mbps".
                speedText.setText(wifiInfo.getLinkSpeed() + " Mbps");

                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

                // Formatted from the little-endian int that DhcpInfo holds; for example,
                // 0x6401A8C0 shows as 192.168.1.100.
                ipText.setText(Formatter.formatIpAddress(dhcpInfo.ipAddress));
                gatewayText.setText(Formatter.formatIpAddress(dhcpInfo.gateway));
                // The MAC comes from WifiUtils rather than from WifiInfo.
                macText.setText(WifiUtils.getMacAddress());
                dns1Text.setText(Formatter.formatIpAddress(dhcpInfo.dns1));
                dns2Text.setText(Formatter.formatIpAddress(dhcpInfo.dns2));
            } else {
                findViewById(R.id.wifi_connected_panel).setVisibility(View.GONE);
                findViewById(R.id.wifi_not_connected_panel).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The event still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
