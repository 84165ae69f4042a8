/*
 * Puts the last index of activity.virusItems into activity.selectedIndex and passes it to
 * uninstallAt. With an empty list the index is -1 and nothing starts.
 */
package app.antivirus.core.ui;

import android.view.View;

import com.dorvitra.antivirus.activity.AntivirusActivity;

/** Uninstalls the viruses one by one, from the last; each uninstall's result starts the next. */
public class ResolveAllClickListener implements View.OnClickListener {
    private final AntivirusActivity activity;

    public ResolveAllClickListener(AntivirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedIndex = activity.virusItems.size() - 1;
        if (activity.selectedIndex >= 0) {
            activity.uninstallAt(activity.selectedIndex);
        }
    }
}
