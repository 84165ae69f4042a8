/*
 * Checks the typed name and stores it in DeviceDatabase under the device's IP and MAC. It then
 * writes the name into the activity's toolbar and device-name views and clears the input.
 */
package wifiui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.wifi.R;

import database.DeviceDatabase;

/** Saves the name typed for a device and shows it. */
public final class DeviceEditClickListener implements View.OnClickListener {
    public final Activity activity;
    public final EditText input;
    public final String ip;
    public final String mac;

    public DeviceEditClickListener(Activity activity, EditText input, String ip, String mac) {
        this.activity = activity;
        this.input = input;
        this.ip = ip;
        this.mac = mac;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so a name of only spaces counts as empty and is refused with an error on
        // the field.
        String name = input.getText().toString().trim();
        if (name.isEmpty()) {
            input.setError(activity.getString(R.string.wifi_rename_hint));
            return;
        }
        new DeviceDatabase(activity).renameDevice(ip, mac, name);
        ((TextView) activity.findViewById(R.id.toolbarTitle)).setText(name);
        ((TextView) activity.findViewById(R.id.wifi_name)).setText(name);
        // Cleared after saving, so the field is ready for another name.
        input.setText("");
        Toast.makeText(activity, R.string.wifi_name_saved, Toast.LENGTH_SHORT).show();
    }
}
