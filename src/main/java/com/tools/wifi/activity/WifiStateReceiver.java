/*
 * Keeps the shared WifiStatus.current in step with the system: on each connectivity or
 * network-state broadcast it recomputes whether Wi-Fi is connected, and only when that value
 * changes does it ask for a new Wi-Fi scan, whose results WifiListActivity then shows.
 */
package com.tools.wifi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import utils.AppUtils;
import wifi.WifiStatus;

public final class WifiStateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null) {
            int status = WifiStatus.current;
            WifiStatus.current = AppUtils.isWifiConnected(context) ? WifiStatus.CONNECTED : WifiStatus.DISCONNECTED;
            // A joined or lost network changes the list: a new scan refreshes it
            if (status != WifiStatus.current) {
                ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).startScan();
            }
        }
    }
}
