/*
 * The SSID is read from the list at click time, so index must still be valid then. OK hands the
 * SSID to forget, while cancel only closes the dialog.
 */
package wifiui;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tools.wifi.R;
import com.tools.wifi.activity.KeyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks before forgetting the network shown on KeyActivity. Where the system lets the app remove
 * the saved network (before Android 10) it does; otherwise the system's Wi-Fi settings open so the
 * user can forget it there.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final KeyActivity activity;
    public final ArrayList<ScanResult> list;
    public final int index;

    public DeleteConfirmListener(KeyActivity activity, ArrayList<ScanResult> list, int index) {
        this.activity = activity;
        this.list = list;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Throws IndexOutOfBoundsException if index is past the end of the list.
        String ssid = list.get(index).SSID;
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.wifi_forget_network, ssid))
                .setMessage(R.string.wifi_forget_confirm)
                .setPositiveButton(R.string.ok, (dialog, which) -> forget(ssid))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @SuppressWarnings("deprecation")
    private void forget(String ssid) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean removed = false;
        // Where the service is missing or the list is null, nothing is removed and the settings
        // screen opens.
        List<WifiConfiguration> saved = wifiManager == null ? null : wifiManager.getConfiguredNetworks();
        if (saved != null) {
            for (WifiConfiguration configuration : saved) {
                // Saved configurations keep the SSID in double quotes, so a scan name like Home is
                // matched as "Home".
                if (("\"" + ssid + "\"").equals(configuration.SSID)) {
                    // OR-ing removes every duplicate profile, and one success is enough to count
                    // the network as removed.
                    removed |= wifiManager.removeNetwork(configuration.networkId);
                }
            }
        }
        if (removed) {
            // Finishing closes the key screen of a network that is no longer saved.
            activity.finish();
        } else {
            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
