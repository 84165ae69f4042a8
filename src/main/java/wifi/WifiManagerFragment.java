/*
 * Inflates the menu layout and wires each entry button to start its screen with a plain explicit
 * intent that carries no extras.
 */
package wifi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tools.wifi.R;
import com.tools.wifi.activity.IpInfoActivity;
import com.tools.wifi.activity.KeyActivity;
import com.tools.wifi.activity.SettingActivity;
import com.tools.wifi.activity.WifiListActivity;
import com.tools.wifi.activity.WifiScannerActivity;

/**
 * The Wi-Fi tools menu shown by ShowToolsActivity: one entry for each Wi-Fi screen.
 */
public class WifiManagerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_manager, container, false);
        open(view, R.id.wifi_open_scanner, WifiScannerActivity.class);
        open(view, R.id.wifi_open_list, WifiListActivity.class);
        open(view, R.id.wifi_open_key, KeyActivity.class);
        open(view, R.id.wifi_open_ip_info, IpInfoActivity.class);
        open(view, R.id.wifi_open_settings, SettingActivity.class);
        return view;
    }

    /**
     * Each id must exist in the layout; otherwise findViewById returns null and setting the
     * listener throws.
     */
    private void open(View root, int id, Class<?> screen) {
        // The lambda calls requireContext at click time, so the fragment must still be attached
        // when an entry is tapped.
        root.findViewById(id).setOnClickListener(v -> startActivity(new Intent(requireContext(), screen)));
    }
}
