/*
 * Routes a click on WifiScannerActivity by its type code; only code 10 acts, and any other code
 * leaves the click unanswered.
 */
package listeners;

import android.view.View;

import com.tools.wifi.activity.WifiScannerActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final WifiScannerActivity activity;
    public final int type;

    public ActionClickListener(WifiScannerActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 10) {
            // Refresh: sweep the network again
            activity.startScan();
        }
    }
}
