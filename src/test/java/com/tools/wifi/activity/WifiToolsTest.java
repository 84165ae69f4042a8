/*
 * Robolectric tests that drive the Wi-Fi tool screens through shadowed system services and check
 * what each screen shows and which screen it starts next. The helper connect() puts a whole fake
 * connection in place: an SSID, the phone's address, DHCP values and an active Wi-Fi network. A
 * test must call it before building any screen that should see that connection. The helper idle()
 * runs the main-looper work that clicks, broadcasts and background results post. The static
 * WifiStatus.current is shared by every test, so setUp puts it back before each one.
 */
package com.tools.wifi.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.shareall.helper.ToolsEnum;
import com.cytezo.shareall.ui.activity.tools.ShowToolsActivity;
import com.tools.wifi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;

import models.DeviceInfo;
import database.DeviceDatabase;
import wifi.WifiStatus;
import wifiutil.WifiPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Wi-Fi screens. The phone's Wi-Fi address is always a loopback one, so the scanner's sweep
 * stays on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiToolsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tests set the fake connection and scan results on this WifiManager's shadow, and the
     * assertions show the screens read them from it.
     */
    private final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

    @Before
    public void setUp() {
        // The network-list test leaves this static at CONNECTED, and without this reset that state
        // would carry into the next test.
        WifiStatus.current = WifiStatus.DISCONNECTED;
    }

    /**
     * Builds an IPv4 address in DhcpInfo's byte order, where the first octet sits in the lowest
     * byte; ip(1) is 0x0100007F, which reads as 127.0.0.1. For last above 127 the sign bit is set,
     * but the bit pattern is still correct.
     */
    private static int ip(int last) {
        return 127 | last << 24;
    }

    // The phone joins "HomeNet" with the loopback address 127.0.0.<last>
    private void connect(int last) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        // A literal address needs no DNS lookup, so getByName cannot fail here.
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0." + last));
        shadowOf(info).setLinkSpeed(72);
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = ip(last);
        dhcp.gateway = ip(1);
        dhcp.netmask = 0x00ffffff;
        dhcp.dns1 = ip(53);
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        // The arguments are detailed state, type, subtype, available and connected, so
        // connectivity checks report an active Wi-Fi network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    }

    private static void idle() {
        // Tasks posted to the main looper, such as broadcasts, spinner callbacks and scan results
        // handed back, run only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void wifiManagerInTheToolsHostOpensEachWifiScreen() {
        // The position of WIFI_MANAGER picks the Wi-Fi tool inside the tools host.
        Intent intent = new Intent(context, ShowToolsActivity.class).putExtra("KEY_POSITION", ToolsEnum.WIFI_MANAGER.getPos());
        ShowToolsActivity host = Robolectric.buildActivity(ShowToolsActivity.class, intent).setup().get();
        idle();
        int[] entries = {R.id.wifi_open_scanner, R.id.wifi_open_list, R.id.wifi_open_key, R.id.wifi_open_ip_info, R.id.wifi_open_settings};
        Class<?>[] screens = {WifiScannerActivity.class, WifiListActivity.class, KeyActivity.class, IpInfoActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            host.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void scannerListsThisPhoneThenTheHostsOfItsOwnSubnet() throws Exception {
        connect(7);
        WifiScannerActivity activity = Robolectric.buildActivity(WifiScannerActivity.class).setup().get();
        // The sweep runs off the main thread, and this loop waits up to 60 seconds for the
        // progress bar to hide. Each pass idles the looper so posted results land, then sleeps 20
        // ms so the loop does not spin. On a timeout, the assertions below fail.
        long end = System.currentTimeMillis() + 60_000;
        while (activity.progressBar.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("HomeNet", text(activity, R.id.ssidText));
        assertEquals(activity.getString(R.string.wifi_scan_completed), text(activity, R.id.statusText));
        assertEquals(Build.MODEL, activity.devices.get(0).name);
        assertEquals("127.0.0.7", activity.devices.get(0).ip);
        assertTrue(activity.devices.size() > 1);
        for (DeviceInfo device : activity.devices) {
            assertTrue(device.ip, device.ip.startsWith("127.0.0."));
        }
        // The count text is the number, a space, then the "found" string.
        assertEquals(activity.devices.size() + " " + activity.getString(R.string.wifi_found), text(activity, R.id.countText));

        RecyclerView list = activity.recyclerView;
        // No view holders exist until the list is measured and laid out, so without these two
        // calls findViewHolderForAdapterPosition returns null. The size 480 by 800 only needs to
        // be large enough to lay out row 1.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Row 1 is the first host other than the phone, and its IP and MAC must travel as the
        // key_ip and key_mac extras.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(activity.devices.get(1).ip, details.getStringExtra("key_ip"));
        assertEquals(activity.devices.get(1).mac, details.getStringExtra("key_mac"));
    }

    @Test
    public void withoutAConnectionScannerAndIpInfoSayNotConnected() {
        // connect() is not called, so there is no connection. The scanner must stop at once with
        // no progress bar and no devices.
        WifiScannerActivity scanner = Robolectric.buildActivity(WifiScannerActivity.class).setup().get();
        assertEquals(scanner.getString(R.string.wifi_no_connected_devices), text(scanner, R.id.statusText));
        assertEquals(View.GONE, scanner.progressBar.getVisibility());
        assertTrue(scanner.devices.isEmpty());

        IpInfoActivity info = Robolectric.buildActivity(IpInfoActivity.class).setup().get();
        assertEquals(View.GONE, info.findViewById(R.id.wifi_connected_panel).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.wifi_not_connected_panel).getVisibility());
    }

    @Test
    public void ipInfoShowsTheConnection() throws Exception {
        connect(9);
        IpInfoActivity info = Robolectric.buildActivity(IpInfoActivity.class).setup().get();
        assertEquals(View.VISIBLE, info.findViewById(R.id.wifi_connected_panel).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.wifi_not_connected_panel).getVisibility());
        assertEquals("HomeNet", text(info, R.id.wifi_ssid_value));
        assertEquals(info.getString(R.string.wifi_connected), text(info, R.id.wifi_name));
        assertEquals("72 Mbps", text(info, R.id.wifi_speed));
        assertEquals("127.0.0.9", text(info, R.id.wifi_ip));
        assertEquals("127.0.0.1", text(info, R.id.wifi_gateway));
        assertEquals("127.0.0.53", text(info, R.id.wifi_dns1));
    }

    @Test
    public void deviceDetailsShowTheDeviceAndKeepItsNewName() throws Exception {
        connect(7);
        Intent intent = new Intent(context, DeviceDetailsActivity.class)
                .putExtra("key_device", "Acme Corp").putExtra("key_mac", "AA:BB:CC:00:11:22").putExtra("key_ip", "127.0.0.20");
        DeviceDetailsActivity activity = Robolectric.buildActivity(DeviceDetailsActivity.class, intent).setup().get();
        assertEquals("Acme Corp", text(activity, R.id.toolbarTitle));
        assertEquals("127.0.0.20", text(activity, R.id.wifi_ip));
        assertEquals("AA:BB:CC:00:11:22", text(activity, R.id.wifi_mac));
        assertEquals("255.255.255.0", text(activity, R.id.wifi_netmask));
        assertEquals("127.0.0.1", text(activity, R.id.wifi_gateway));

        ((EditText) activity.findViewById(R.id.wifi_et_name)).setText("Printer");
        // Rename must also update the toolbar title, not just the edit field.
        activity.findViewById(R.id.wifi_btn_rename).performClick();
        assertEquals("Printer", text(activity, R.id.toolbarTitle));
        // The next sweep that finds the device lists it under the new name
        DeviceInfo found = new DeviceInfo();
        found.name = "Acme Corp";
        found.mac = "AA:BB:CC:00:11:22";
        found.ip = "127.0.0.20";
        // A fresh database object is used, so the new name must have been stored. addDevice
        // rewrites the name of the passed object in place when it finds the same device, which the
        // next assertion checks.
        new DeviceDatabase(context).addDevice(found);
        assertEquals("Printer", found.name);
    }

    @Test
    public void wifiListShowsTheScanAndOpensKeyOnANetwork() throws Exception {
        // Two results: a WPA2-PSK network with BSSID, level and frequency, and an open network
        // that sets only an SSID and "[ESS]".
        ScanResult home = new ScanResult();
        home.SSID = "HomeNet";
        home.BSSID = "aa:bb:cc:dd:ee:ff";
        home.capabilities = "[WPA2-PSK-CCMP][ESS]";
        home.level = -50;
        home.frequency = 2412;
        ScanResult cafe = new ScanResult();
        cafe.SSID = "Cafe";
        cafe.capabilities = "[ESS]";
        shadowOf(wifiManager).setScanResults(Arrays.asList(home, cafe));
        WifiListActivity activity = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        // The screen is built before connect(), so it starts in the not-connected state.
        assertEquals(activity.getString(R.string.wifi_not_connected), text(activity, R.id.ssidText));

        connect(7);
        // Both broadcasts wait for idle() to reach the screen's receivers. Handling them must set
        // the shared WifiStatus.current to CONNECTED.
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
        assertEquals(WifiStatus.CONNECTED, WifiStatus.current);
        assertEquals("HomeNet", text(activity, R.id.ssidText));
        assertEquals("2 " + activity.getString(R.string.wifi_found), text(activity, R.id.countText));

        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 800);
        // Row 0 holds the WPA2 network, as the key screen's values below confirm.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeyActivity.class.getName(), open.getComponent().getClassName());
        // key_where is 1 when the key screen is opened from a network. A key screen opened with no
        // extra reads 0 and hides the network panel, as the next test shows.
        assertEquals(1, open.getIntExtra("key_where", 0));

        KeyActivity key = Robolectric.buildActivity(KeyActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, key.findViewById(R.id.wifi_network_panel).getVisibility());
        assertEquals("HomeNet", text(key, R.id.wifi_ssid));
        // The capabilities "[WPA2-PSK-CCMP][ESS]" are shown as just "WPA2". Level and frequency
        // get " dBm" and " MHz".
        assertEquals("WPA2", text(key, R.id.wifi_security));
        assertEquals("-50 dBm", text(key, R.id.wifi_level));
        assertEquals("2412 MHz", text(key, R.id.wifi_frequency));
        // The action button's label is the forget-network string with the SSID filled in.
        assertEquals(key.getString(R.string.wifi_forget_network, "HomeNet"), key.actionButton.getText().toString());
    }

    @Test
    public void keyScreenGeneratesCopiesSharesAndDeletesAKey() {
        // With no key_where extra, the screen shows no network panel but still generates a key at
        // start.
        KeyActivity activity = Robolectric.buildActivity(KeyActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.wifi_network_panel).getVisibility());
        String first = activity.infoText.getText().toString();
        // The key is Base64 text; it decodes to 32 bytes, which is 256 bits.
        assertEquals(32, Base64.decode(first, Base64.DEFAULT).length);
        // Each key size the spinner offers gives a key of that many bits
        for (int i = 0; i < 3; i++) {
            activity.keySizeSpinner.setSelection(i);
            idle();
            assertEquals(16 + 8 * i, Base64.decode(activity.infoText.getText().toString(), Base64.DEFAULT).length);
        }

        activity.findViewById(R.id.wifi_btn_generate).performClick();
        String key = activity.infoText.getText().toString();
        // Generate must replace the key shown at start; two random 256-bit keys match only by
        // negligible chance.
        assertNotEquals(first, key);

        activity.findViewById(R.id.wifi_btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(key, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.wifi_btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share action starts a chooser, and the intent it wraps under EXTRA_INTENT carries
        // the key as EXTRA_TEXT.
        assertEquals(key, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.wifi_btn_delete).performClick();
        assertEquals("", activity.infoText.getText().toString());
    }

    @Test
    public void settingSwitchStoresWifiEnable() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat wifiSwitch = activity.findViewById(R.id.wifi_switch);
        wifiSwitch.performClick();
        // The read defaults to false, so the test passes only if the click stored true under
        // WIFI_ENABLE.
        assertTrue(new WifiPreferences(context).preferences.getBoolean("WIFI_ENABLE", false));
    }
}
