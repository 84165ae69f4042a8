package com.tools.wifi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import wifi.WifiStatus;

public final class WifiStateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts without an action are ignored. Both registered actions always carry one.
        if (intent.getAction() != null) {
            int status = WifiStatus.current;
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
            WifiStatus.current = network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI
                    ? WifiStatus.CONNECTED : WifiStatus.DISCONNECTED;
            // A joined or lost network changes the list: a new scan refreshes it
            if (status != WifiStatus.current) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    wifiManager.startScan();
                }
            }
        }
    }
}
