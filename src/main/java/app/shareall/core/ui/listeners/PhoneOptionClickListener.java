/*
 * Does nothing once phone state is granted. It passes the same request code as Allow's phone step,
 * so the activity sees both requests the same way.
 */
package app.shareall.core.ui.listeners;

import android.view.View;

import com.cytezo.shareall.ui.detail.PermissionActivity;

/** The phone row: asks for the phone permissions (request 178) while they are missing. */
public final class PhoneOptionClickListener implements View.OnClickListener {
    public final PermissionActivity activity;

    public PhoneOptionClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.hasPhoneStatePermission()) {
            activity.requestPhonePermissions(178);
        }
    }
}
