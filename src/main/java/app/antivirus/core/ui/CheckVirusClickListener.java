/*
 * Opens a dialog titled av_virus_list that lists the labels in activity.virusItems, read at click
 * time so it shows the current contents. The entries have no click handler, and OK only closes the
 * dialog.
 */
package app.antivirus.core.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cytezo.shareall.R;
import com.dorvitra.antivirus.activity.AntivirusActivity;

import app.antivirus.core.scan.ScannedApp;

/** Lists the apps of this group by name. */
public class CheckVirusClickListener implements View.OnClickListener {
    private final AntivirusActivity activity;

    public CheckVirusClickListener(AntivirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.av_virus_list)
                .setItems(ScannedApp.labels(activity.virusItems), null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
