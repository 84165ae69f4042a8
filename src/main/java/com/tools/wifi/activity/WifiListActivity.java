package com.tools.wifi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import com.tools.wifi.R;
import wifi.WifiStatus;

public class WifiListActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ScanResultReceiver scanReceiver;

    public final WifiStateReceiver stateReceiver = new WifiStateReceiver();


    public final class ScanResultReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            int status = WifiStatus.current;
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().p();
            getSupportActionBar().o(true);
        }
        TextView tv = (TextView) findViewById(R.id.toolbarTitle);
        tv.setText(getResources().getString(R.string.wifi_list_networks));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Item changes never resize the RecyclerView itself, so it can skip a full relayout when
        // rows change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        TextView ssidTxt = findViewById(R.id.ssidText);
        TextView countTxt = findViewById(R.id.countText);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // Register scan listener
        scanReceiver = new ScanResultReceiver();
        // Registered in onCreate and released only in onDestroy, so scan results are received for
        // the activity's whole lifetime, including while it is paused.
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        // One receiver serves both connectivity and Wi-Fi network-state broadcasts. onDestroy
        // unregisters it without a check, so this registration must always run.
        registerReceiver(stateReceiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException. This
        // check covers a destroy before onCreate assigned the field.
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
        }
        unregisterReceiver(stateReceiver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home item is handled as a back press and is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        int status = WifiStatus.current;
        throw null;
    }
}
