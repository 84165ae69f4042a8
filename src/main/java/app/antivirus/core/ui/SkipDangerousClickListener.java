/*
 * Empties activity.dangerousItems, then refreshes the summary so it shows the cleared list; no app
 * is uninstalled.
 */
package app.antivirus.core.ui;

import android.view.View;

import com.dorvitra.antivirus.activity.AntivirusActivity;

/** Leaves the dangerous apps alone: the group is dismissed from the summary. */
public class SkipDangerousClickListener implements View.OnClickListener {
    private final AntivirusActivity activity;

    public SkipDangerousClickListener(AntivirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dangerousItems.clear();
        activity.updateSummary();
    }
}
