/*
 * ScanTask calls this on the main thread after adding its results to the activity, so
 * updateSummary sees them. It stops both animations, hides scanView and sets backEnabled.
 */
package app.antivirus.core.ui;

import android.view.View;

import com.dorvitra.antivirus.activity.AntivirusActivity;

/** Ends the scan view, lets back work again and shows the summary. */
public class ScanCompleteListener {
    private final AntivirusActivity activity;

    public ScanCompleteListener(AntivirusActivity activity) {
        this.activity = activity;
    }

    public void onScanComplete() {
        activity.scanView.binding.avScan.cancelAnimation();
        activity.scanView.binding.avProgress.cancelAnimation();
        activity.scanView.setVisibility(View.GONE);
        activity.backEnabled = true;
        activity.updateSummary();
    }
}
