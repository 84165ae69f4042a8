/*
 * Click handler that closes a dialog and then calls the main activity's openStopMirroring, in that
 * order.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.cytezo.shareall.ui.activity.dashboard.MainActivity;

public final class DialogDismissAndRefreshListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public DialogDismissAndRefreshListener(final MainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            // Reached only after the dismiss and only when a dialog was supplied; with a null
            // dialog neither the dismiss nor the activity call happens.
            this.activity.openStopMirroring();
        }
    }
}
