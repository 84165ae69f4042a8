/*
 * Lists the Wi-Fi networks from the system's most recent scan and shows the name of the connected
 * network. onCreate registers ScanResultReceiver for scan-results broadcasts and a
 * WifiStateReceiver for connectivity and network-state changes, and onDestroy unregisters them.
 * onResume shows the cached results at once and asks for a new scan, showing the progress bar only
 * when the system accepts the request. When results arrive, ScanResultReceiver hides the bar and
 * redraws through showResults. Whether a network counts as connected is read from the shared
 * WifiStatus.current, which WifiStateReceiver writes.
 */
package com.tools.wifi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import com.tools.wifi.R;

import java.util.ArrayList;
import java.util.List;

import adapters.ScanResultAdapter;
import wifi.WifiStatus;

public class WifiListActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ScanResultReceiver scanReceiver;

    /**
     * Created with the activity and final, so onDestroy can unregister it without a null check;
     * the scan receiver is only created in onCreate, which is why it is checked there.
     */
    public final WifiStateReceiver stateReceiver = new WifiStateReceiver();


    public final class ScanResultReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The status is not taken from the intent; it is whatever WifiStateReceiver last
            // stored in WifiStatus.current.
            int status = WifiStatus.current;
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            showResults(status);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView tv = (TextView) findViewById(R.id.toolbarTitle);
        tv.setText(getResources().getString(R.string.wifi_list_networks));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        TextView ssidTxt = findViewById(R.id.ssidText);
        TextView countTxt = findViewById(R.id.countText);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // Register scan listener
        scanReceiver = new ScanResultReceiver();
        // Registered in onCreate and unregistered in onDestroy, so scan broadcasts keep arriving
        // and redrawing the list while the activity is stopped but not destroyed.
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        registerReceiver(stateReceiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
        }
        unregisterReceiver(stateReceiver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and acts as back; every
        // item still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        int status = WifiStatus.current;
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off no scan is requested and the list keeps its last contents; the count is
        // hidden here and made visible again by showResults.
        if (!wifiManager.isWifiEnabled()) {
            ((TextView) findViewById(R.id.ssidText)).setText(getResources().getString(R.string.wifi_off));
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            findViewById(R.id.countText).setVisibility(View.GONE);
            return;
        }
        // The last results show at once; ScanResultReceiver replaces them when the new scan ends.
        // The system may refuse scans asked for too often, and then the last results stay.
        findViewById(R.id.progressBar).setVisibility(wifiManager.startScan() ? View.VISIBLE : View.GONE);
        showResults(status);
    }

    // Shows the connected network (when there is one) and the networks of the last scan
    public final void showResults(int status) {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getSSID reports the name inside double quotes, so a 6-character value for a network
        // called Home becomes Home through substring(1, 5). The length check of at least 2 keeps
        // substring from failing on shorter strings. The not-connected text shows whenever the
        // status is not CONNECTED, even if an SSID is reported.
        String ssid = wifiManager.getConnectionInfo() == null ? null : wifiManager.getConnectionInfo().getSSID();
        ((TextView) findViewById(R.id.ssidText)).setText(status == WifiStatus.CONNECTED && ssid != null && ssid.length() >= 2
                ? ssid.substring(1, ssid.length() - 1) : getResources().getString(R.string.wifi_not_connected));

        findViewById(R.id.countText).setVisibility(View.VISIBLE);
        List<ScanResult> results = wifiManager.getScanResults();
        ScanResultAdapter adapter = new ScanResultAdapter();
        // The system list is copied into a new ArrayList and a null result becomes an empty list,
        // so the adapter never gets null and the count then reads 0.
        adapter.results = results == null ? new ArrayList<>() : new ArrayList<>(results);
        adapter.context = this;
        // Each call builds and sets a new adapter instead of updating the existing one, so every
        // scan broadcast rebuilds the whole list.
        recyclerView.setAdapter(adapter);
        ((TextView) findViewById(R.id.countText)).setText(adapter.results.size() + " " + getResources().getString(R.string.wifi_found));
    }
}
