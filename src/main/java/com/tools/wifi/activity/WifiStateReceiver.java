package com.tools.wifi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import wifi.WifiStatus;

public final class WifiStateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts without an action are ignored. Both registered actions always carry one.
        if (intent.getAction() != null) {
            int status = WifiStatus.current;
            throw null;
        }
    }
}
