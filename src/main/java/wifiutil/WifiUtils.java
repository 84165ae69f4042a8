/*
 * Two stateless helpers. One reads this phone's wlan0 hardware address from the network
 * interfaces. The other ranks a scan result's capability string into a security label.
 */
package wifiutil;

import android.net.wifi.ScanResult;

import java.net.NetworkInterface;
import java.util.Collections;

public final class WifiUtils {

    /** The MAC of this phone's wlan0, or null where the system hides it. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                // Other interfaces, and ones without an address, are skipped, so a phone with no
                // readable wlan0 gets null.
                if (!networkInterface.getName().equalsIgnoreCase("wlan0") || address == null) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    // Each byte becomes two upper-case hex digits, with a colon before every byte
                    // after the first, e.g. bytes 2 and 171 give 02:AB.
                    mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The strongest security a network offers, from its capabilities, e.g. "[WPA2-PSK-CCMP][ESS]". */
    public static String getSecurityType(ScanResult result) {
        String capabilities = result.capabilities == null ? "" : result.capabilities;
        // Checks run strongest first, so a mixed [WPA2-PSK][SAE] network counts as WPA3, and a
        // null capabilities string gives Open.
        if (capabilities.contains("SAE") || capabilities.contains("WPA3")) {
            return "WPA3";
        } else if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
            return "WPA2";
        } else if (capabilities.contains("WPA")) {
            return "WPA";
        } else if (capabilities.contains("WEP")) {
            return "WEP";
        }
        return "Open";
    }
}
