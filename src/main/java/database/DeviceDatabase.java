/*
 * Keeps a single table, devices, keyed by the pair of MAC and IP. addDevice and renameDevice each
 * update the row for that key and insert it when no row changed, so either call can create the
 * row. addDevice writes only the found name and renameDevice only custom_name; addDevice then
 * reads custom_name back into the DeviceInfo.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import models.DeviceInfo;

/**
 * The devices the Wi-Fi scanner has seen, one row per MAC and IP, with the name the user gave
 * each one.
 */
public class DeviceDatabase extends SQLiteOpenHelper {
    private static final String WHERE = "mac = ? AND ip = ?";

    public DeviceDatabase(Context context) {
        // The application context keeps the helper from holding an activity.
        super(context.getApplicationContext(), "wifi_devices.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE devices (mac TEXT NOT NULL, ip TEXT NOT NULL, name TEXT, custom_name TEXT,"
                + " PRIMARY KEY (mac, ip))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the arguments in the order WHERE expects, MAC first and then IP, although the
     * parameters come IP first; a null becomes an empty string, so the NOT NULL key columns accept
     * it.
     */
    private static String[] key(String ip, String mac) {
        return new String[]{mac == null ? "" : mac, ip == null ? "" : ip};
    }

    /** Stores a found device; a name the user gave it before replaces the found one. */
    public void addDevice(DeviceInfo device) {
        SQLiteDatabase db = getWritableDatabase();
        String[] key = key(device.ip, device.mac);
        ContentValues values = new ContentValues();
        values.put("name", device.name);
        // update() returns the number of rows changed; 0 means the device is new, so it is
        // inserted with its key.
        if (db.update("devices", values, WHERE, key) == 0) {
            values.put("mac", key[0]);
            values.put("ip", key[1]);
            db.insert("devices", null, values);
        }
        try (Cursor cursor = db.query("devices", new String[]{"custom_name"}, WHERE, key, null, null, null)) {
            // If renameDevice has set custom_name, the device leaves with that name; while it is
            // NULL, the found name stays.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                device.name = cursor.getString(0);
            }
        }
    }

    public void renameDevice(String ip, String mac, String name) {
        SQLiteDatabase db = getWritableDatabase();
        String[] key = key(ip, mac);
        ContentValues values = new ContentValues();
        values.put("custom_name", name);
        if (db.update("devices", values, WHERE, key) == 0) {
            values.put("mac", key[0]);
            values.put("ip", key[1]);
            // A row inserted here keeps name NULL until addDevice sees the device.
            db.insert("devices", null, values);
        }
    }
}
