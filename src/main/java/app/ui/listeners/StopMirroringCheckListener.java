/*
 * Writes the stop-mirroring checkbox state to preferences each time it changes, under the key
 * isChecked_stopMirroring, with the activity as the context.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.cytezo.shareall.ui.activity.dashboard.MainActivity;

import utils.PrefsHelper;

public final class StopMirroringCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public StopMirroringCheckListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainActivity mainActivity = this.activity;
        // Both branches store isChecked itself, true when ticked and false when cleared, and each
        // write is committed as soon as it is made.
        if (isChecked) {
            PrefsHelper.editor(mainActivity).putBoolean("isChecked_stopMirroring", true).commit();
        } else {
            PrefsHelper.editor(mainActivity).putBoolean("isChecked_stopMirroring", false).commit();
        }
    }
}
