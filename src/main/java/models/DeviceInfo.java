/*
 * Plain mutable holder; its fields start null until callers fill them.
 */
package models;

/**
 * One device on the Wi-Fi network: the name (vendor, model or the user's own), MAC and IP.
 */
public class DeviceInfo {
    public String name;
    public String mac;
    public String ip;
}
