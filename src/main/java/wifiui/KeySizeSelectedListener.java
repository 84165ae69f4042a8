/*
 * Each selection parses the chosen keySizes entry as an int, stores it in the activity's mode and
 * asks the activity for a fresh key.
 */
package wifiui;

import android.view.View;
import android.widget.AdapterView;

import com.tools.wifi.activity.KeyActivity;

/** Picking a key size makes a new key of that many bits. */
public final class KeySizeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final KeyActivity activity;
    public final String[] keySizes;

    public KeySizeSelectedListener(KeyActivity activity, String[] keySizes) {
        this.activity = activity;
        this.keySizes = keySizes;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Entries must be decimal integers; any other text throws NumberFormatException.
        activity.mode = Integer.parseInt(keySizes[position]);
        activity.showNewKey();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
