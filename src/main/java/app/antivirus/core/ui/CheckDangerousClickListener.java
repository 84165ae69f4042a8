/*
 * Opens a dialog titled av_dangerous_list that lists the labels in activity.dangerousItems, read
 * at click time so it shows the current contents. The entries have no click handler, and OK only
 * closes the dialog.
 */
package app.antivirus.core.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cytezo.shareall.R;
import com.dorvitra.antivirus.activity.AntivirusActivity;

import app.antivirus.core.scan.ScannedApp;

/** Lists the apps of this group by name. */
public class CheckDangerousClickListener implements View.OnClickListener {
    private final AntivirusActivity activity;

    public CheckDangerousClickListener(AntivirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.av_dangerous_list)
                .setItems(ScannedApp.labels(activity.dangerousItems), null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
