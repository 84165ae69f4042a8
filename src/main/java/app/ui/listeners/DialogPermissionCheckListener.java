/*
 * Click handler for a dialog that, before closing, asks TimeUtils to request phone-state
 * permission if the main activity does not hold it yet.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.cytezo.shareall.ui.activity.dashboard.MainActivity;
import com.tools.appstatics.appusages.TimeUtils;

public final class DialogPermissionCheckListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public DialogPermissionCheckListener(final MainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog != null) {
            MainActivity mainActivity = this.activity;
            // When the permission is already granted, no request is made and the tap only closes
            // the dialog.
            if (!TimeUtils.hasPhoneStatePermission(mainActivity)) {
                TimeUtils.requestPhonePermissions(mainActivity, 172);
            }
            // The dismiss runs whether or not a request was started; a null dialog skips the
            // permission check, the request and the dismiss.
            this.dialog.dismiss();
        }
    }
}
