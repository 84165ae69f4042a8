/*
 * Process-wide state that starts as DISCONNECTED until something writes current.
 */
package wifi;

/**
 * The phone's Wi-Fi connection state as last seen by WifiStateReceiver.
 */
public final class WifiStatus {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTED = 1;

    public static int current = DISCONNECTED;
}
