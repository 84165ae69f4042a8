/*
 * Shows one network device's name, IP and MAC from the intent extras. When the phone is on a Wi-Fi
 * network, it also shows that network's netmask, gateway and DNS servers from DHCP. The rename
 * button passes the name input, IP and MAC to DeviceEditClickListener. The toolbar's home arrow
 * goes back.
 */
package com.tools.wifi.activity;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import wifiui.DeviceEditClickListener;

public class DeviceDetailsActivity extends BaseActivity {
    public static final int requestCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_details);
        String deviceName = getIntent().getStringExtra("key_device");
        String macAddress = getIntent().getStringExtra("key_mac");
        String ipAddress = getIntent().getStringExtra("key_ip");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        TextView toolbarTitle = findViewById(R.id.toolbarTitle);

        // A null or "N/A" name leaves the toolbar title as the layout sets it.
        if (deviceName != null && !deviceName.equals("N/A")) {
            toolbarTitle.setText(deviceName);
        }

        TextView deviceNameText = findViewById(R.id.wifi_name);
        EditText deviceNameInput = findViewById(R.id.wifi_et_name);
        TextView deviceIpText = findViewById(R.id.wifi_ip);
        TextView deviceMac = findViewById(R.id.wifi_mac);
        TextView deviceNetmask = findViewById(R.id.wifi_netmask);
        TextView deviceGateway = findViewById(R.id.wifi_gateway);
        TextView deviceDns1 = findViewById(R.id.wifi_dns1);
        TextView deviceDns2 = findViewById(R.id.wifi_dns2);

        deviceNameText.setText(deviceName);
        deviceIpText.setText(ipAddress);
        deviceMac.setText(macAddress);

        findViewById(R.id.wifi_btn_rename).setOnClickListener(new DeviceEditClickListener(this, deviceNameInput, ipAddress, macAddress));

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            // The platform reports "<unknown ssid>" when there is no connection or location access
            // is missing. In that case, or with no WifiManager, the four DHCP fields keep their
            // layout text.
            if (wifiInfo != null && wifiInfo.getSSID() != null && wifiInfo.getSSID().length() >= 2
                    && !"<unknown ssid>".equals(wifiInfo.getSSID())) {
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                // DhcpInfo stores addresses as ints in little-endian byte order; for example,
                // 0x0101A8C0 formats as 192.168.1.1.
                deviceNetmask.setText(Formatter.formatIpAddress(dhcpInfo.netmask));
                deviceGateway.setText(Formatter.formatIpAddress(dhcpInfo.gateway));
                deviceDns1.setText(Formatter.formatIpAddress(dhcpInfo.dns1));
                deviceDns2.setText(Formatter.formatIpAddress(dhcpInfo.dns2));
            }
        }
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
