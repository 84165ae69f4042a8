/*
 * Finds devices on the phone's current Wi-Fi subnet and lists them with IP address, MAC address
 * and vendor name. onCreate binds a DeviceAdapter to the shared devices list and calls startScan,
 * which checks that a network is joined and then runs a DeviceScanTask. On the UI thread, the
 * task's onPreExecute clears the list and adds the phone itself. doInBackground then probes each
 * address that shares the first three octets with the phone. For each reachable host it resolves
 * the MAC from /proc/net/arp before Android Q or from the ip neigh command from Q onward, fetches
 * the vendor over HTTP, saves the device to DeviceDatabase and publishes it. onProgressUpdate and
 * onPostExecute update the list and counters on the UI thread, and the task reaches the activity
 * only through a WeakReference.
 */
package com.tools.wifi.activity;

import listeners.ActionClickListener;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

import adapters.DeviceAdapter;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import com.tools.wifi.R;
import database.DeviceDatabase;
import models.DeviceInfo;
import wifiutil.WifiUtils;

public class WifiScannerActivity extends BaseActivity {

    /**
     * Bound in onCreate before startScan runs; DeviceScanTask writes to these views from its
     * UI-thread callbacks.
     */
    public TextView statusTxt, ssidTxt, countTxt;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public DeviceDatabase deviceDatabase;
    /**
     * The same list object is handed to the DeviceAdapter, so the task changes it in place and
     * then notifies the adapter; assigning a new list here would detach it from what the adapter
     * shows.
     */
    public ArrayList<DeviceInfo> devices;
    
    // Asks the macvendors.com API for the vendor registered for a MAC address
    public static String lookupVendor(com.tools.wifi.activity.WifiScannerActivity activity, String macAddress) {
        // text is never assigned, so an IOException other than FileNotFoundException makes the
        // method return null.
        String text = null;
        try {
            String line;
            StringBuilder sb = new StringBuilder();
            // The MAC string goes into the path unchanged; a "Not Found" MAC is never looked up.
            URL url = new URL("http://api.macvendors.com/"+macAddress);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // try-with-resources closes the reader; the lines are joined with no separator, so a
            // multi-line body becomes one string.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                while ((line = reader.readLine()) != null){
                    sb.append(line);
                }
            }
            return sb.toString();
        } catch (FileNotFoundException e){
            return "N/A";
        } catch (IOException e){
            return text;
        }
    }
    
    // Looks the IP up in the kernel ARP table; only the first entry for the IP is considered
     public static  String getMacFromArp(String ip) {

        BufferedReader br = null;
        try {
            // If the file cannot be opened, br stays null and the lookup falls back to the ip
            // neigh command.
            br = new BufferedReader(new FileReader("/proc/net/arp"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (br == null) {
            return getMacFromIpNeigh(ip);
        }

        String line;
        try {
            while ((line = br.readLine()) != null) {

                String[] splitted = line.split(" +");

                if ((splitted != null) && (splitted.length >= 4)) {
                    if (ip.equals(splitted[0])) {
                        String macAddress = splitted[3];
                        // The pattern checks only for six colon-separated pairs. When the matching
                        // IP's address does not fit that pattern, break stops the search, so later
                        // lines for the same IP are never read and "Not Found" is returned.
                        if (macAddress.matches("..:..:..:..:..:..")) {
                            System.out.println("WifiScannerActivity.getDeviceIpFromArp " + splitted[0] + " " + splitted[3] + " " + splitted[5]);
                            return macAddress;
                        }
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // "Not Found" is the value that doInBackground compares against to skip the vendor lookup;
        // it is also returned when reading throws.
        return "Not Found";
    }
    
     public static String getMacFromIpNeigh(String ip) {
        try {
            //use ip neighbor in newer Android devices
            String cmd = "ip neigh";
            Process p = Runtime.getRuntime().exec(cmd);
            BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));

            String line = null;
            while((line = br.readLine()) != null) {
                // FAILED entries carry no lladdr field, so their index 4 would not hold an
                // address.
                if(line.contains("FAILED")) continue; //skip failed
                String[] tokens = line.split("\\s+");
                // At least five tokens are needed for index 4 to exist; shorter lines are passed
                // over.
                if(tokens.length > 4) {
                    Pattern ipv4Pattern = Pattern.compile("([0-9]{1,3}\\.){3}[0-9]{1,3}");
                    // Only dotted IPv4 entries are compared, which keeps IPv6 neighbour lines out
                    // of the match.
                    boolean isIpv4 = tokens[0].matches(ipv4Pattern.toString());
                    if(isIpv4 && ip.equals(tokens[0])) {
                        String arpIP = tokens[0];
                        String hw = tokens[4];
                        String dv = tokens[1];
                        System.out.println("WifiScannerActivity.getARPIpsFromProcess " + arpIP + " " + hw + " " + dv);
                        br.close();
                        p.destroy();
                        return hw;
                    }
                }
            }
            br.close();
            p.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same sentinel as getMacFromArp, returned when no line matches or the command fails.
        return "Not Found";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_scanner);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView tv = (TextView) findViewById(R.id.toolbarTitle);
        tv.setText(getResources().getString(R.string.wifi_connected_devices));

        devices = new ArrayList<>();


        ssidTxt = (TextView) findViewById(R.id.ssidText);
        statusTxt = (TextView) findViewById(R.id.statusText);

        countTxt = (TextView) findViewById(R.id.countText);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The database receives the phone's own entry in onPreExecute and every found host from
        // the background thread.
        deviceDatabase = new DeviceDatabase(WifiScannerActivity.this);
        DeviceAdapter adapter = new DeviceAdapter();
        adapter.devices = this.devices;
        adapter.context = this;
        recyclerView.setAdapter(adapter);

         // The first scan starts during creation, after the adapter is in place, so
         // onProgressUpdate always finds an adapter to notify.
         startScan();

        findViewById(R.id.refresh_btn).setOnClickListener(new ActionClickListener(this, 10));
    }

    public final void startScan() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // An SSID shorter than two characters cannot hold the quoted name, and the system reports
        // "<unknown ssid>" with no network joined: the phone is treated as not connected and no
        // scan starts.
        if (wifiInfo == null || wifiInfo.getSSID() == null || wifiInfo.getSSID().length() < 2
                || "<unknown ssid>".equals(wifiInfo.getSSID())) {
            // Without a joined network, the name, count and progress views are hidden and only the
            // status line explains why.
            ssidTxt.setVisibility(View.GONE);
            countTxt.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            statusTxt.setText(getResources().getString(R.string.wifi_no_connected_devices));
        } else {
            ssidTxt.setVisibility(View.VISIBLE);
            countTxt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // A new task is built for each call because an AsyncTask instance can be executed only
            // once.
            DeviceScanTask task = new DeviceScanTask();
            task.activityRef = new WeakReference<>(WifiScannerActivity.this);
            task.execute();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public static final class DeviceScanTask extends AsyncTask<Void, DeviceInfo, Void> {
        
        /**
         * Set by startScan before execute; being weak, it does not keep a finished activity alive
         * while the slow scan runs.
         */
        public WeakReference<com.tools.wifi.activity.WifiScannerActivity> activityRef;
    
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            com.tools.wifi.activity.WifiScannerActivity activity ;
            if (activityRef != null) {
                activity = (com.tools.wifi.activity.WifiScannerActivity) activityRef.get();
                // Clearing on the UI thread before the background pass starts means that a
                // repeated scan begins from an empty list.
                activity.devices.clear();

                activity = (com.tools.wifi.activity.WifiScannerActivity) activityRef.get();

                WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // Repeats the joined-network test from startScan, because the connection can
                    // change between the two calls.
                    if (wifiInfo != null && wifiInfo.getSSID() != null && wifiInfo.getSSID().length() >= 2
                    && !"<unknown ssid>".equals(wifiInfo.getSSID())) {
                        String ssid = wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1);
                        activity.ssidTxt.setText(ssid);

                        DeviceInfo user = new DeviceInfo();
                        user.name = Build.MODEL;
                        user.mac = WifiUtils.getMacAddress();
                        // DhcpInfo.ipAddress is an int in little-endian byte order, which
                        // Formatter.formatIpAddress turns into dotted text.
                        user.ip = Formatter.formatIpAddress(wifiManager.getDhcpInfo().ipAddress);
                        // The phone goes into the list and the database directly rather than
                        // through publishProgress, so it is listed first and gets no vendor
                        // lookup.
                        activity.devices.add(user);
                        activity.deviceDatabase.addDevice(user);
                    }
                }
                activity = (com.tools.wifi.activity.WifiScannerActivity) activityRef.get();
                activity.countTxt.setVisibility(View.VISIBLE);
                activity.statusTxt.setText(activity.getResources().getString(R.string.wifi_scanning_devices));
            }
        }
    
        @Override
        public final Void doInBackground(Void... params) {
            
            try {
                WifiManager wifi;
                if ((wifi = (WifiManager) ((com.tools.wifi.activity.WifiScannerActivity) activityRef.get()).getApplicationContext().getSystemService(Context.WIFI_SERVICE)) != null) {
                    
                    WifiInfo connectionInfo = wifi.getConnectionInfo();
                    int myIpAddress = connectionInfo.getIpAddress();
                    String formatIpAddress = Formatter.formatIpAddress(myIpAddress);
                    String prefix = formatIpAddress.substring(0, formatIpAddress.lastIndexOf(".") + 1);
                    // Hosts are probed one after another; each unreachable address can cost the
                    // full 100 ms timeout, so 255 silent addresses take about 25.5 seconds before
                    // any vendor lookups.
                    for (int i =0;i < 255; i++) {
                        // A numeric address string is parsed directly, without a name lookup.
                        InetAddress inetAddress = InetAddress.getByName(prefix + i);
                        String host = inetAddress.getHostAddress();
                        // The phone's own address lies in the range too, so it can be found here
                        // again besides the entry added in onPreExecute.
                        if (inetAddress.isReachable(100)) {

                            // Before Android Q the kernel ARP file is read; from Q onward the ip
                            // neigh command is used.
                            String macAddress = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ?
                                    getMacFromArp(host): getMacFromIpNeigh(host);
                            // This is a blocking HTTP call for each host with a known MAC. It is
                            // only acceptable here because doInBackground runs off the UI thread.
                            String deviceName = "Not Found".equals(macAddress) ? "N/A"
                                    : lookupVendor((com.tools.wifi.activity.WifiScannerActivity) activityRef.get(), macAddress);
                            System.out.println("WifiScannerActivity.connectedDevice " + deviceName + " " + macAddress + " " + host);
                            if (macAddress != null && host != null) {

                                DeviceInfo device = new DeviceInfo();
                                device.name = deviceName;
                                device.mac = macAddress;
                                device.ip = host;

                                ((com.tools.wifi.activity.WifiScannerActivity) activityRef.get()).deviceDatabase.addDevice(device);

                                // publishProgress passes one device at a time to onProgressUpdate
                                // on the UI thread, which is why that method reads only
                                // foundDevices[0].
                                publishProgress(device);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // One exception ends the rest of the pass; devices already published stay in the
                // list and the database.
                System.out.println("WifiScannerActivity.connectedDevice " + e.getMessage());
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(DeviceInfo... foundDevices) {
            
            super.onProgressUpdate(foundDevices);
            // A collected activity is skipped, so progress that arrives after the activity is gone
            // changes nothing.
            if (activityRef != null && activityRef.get() != null) {

                ((WifiScannerActivity) activityRef.get()).statusTxt.setText(((WifiScannerActivity) activityRef.get()).getResources().getString(R.string.wifi_search_devices));
                ((WifiScannerActivity) activityRef.get()).devices.add(foundDevices[0]);
                ((WifiScannerActivity) activityRef.get()).countTxt.setText(((WifiScannerActivity) activityRef.get()).devices.size() + " " + ((WifiScannerActivity) activityRef.get()).getResources().getString(R.string.wifi_found));

                // The whole list is redrawn for each found device, since the adapter is only told
                // that its data changed.
                java.util.Objects.requireNonNull(((WifiScannerActivity) activityRef.get()).recyclerView.getAdapter()).notifyDataSetChanged();
            }
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            
            super.onPostExecute(aVoid);
            if (activityRef != null) {
                try {
                    if (activityRef.get() != null) {

                        ((WifiScannerActivity) activityRef.get()).statusTxt.setText(((WifiScannerActivity) activityRef.get()).getResources().getString(R.string.wifi_scan_completed));
                        ((WifiScannerActivity) activityRef.get()).countTxt.setText(((WifiScannerActivity) activityRef.get()).devices.size() + " " + ((WifiScannerActivity) activityRef.get()).getResources().getString(R.string.wifi_found));
                        ((WifiScannerActivity) activityRef.get()).progressBar.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }


    public static final int DEFAULT_VALUE = 0;
}
