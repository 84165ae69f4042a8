/*
 * Button handler for the permission prompt that closes the prompt and asks the platform again for
 * the stored permissions, with every field fixed at construction.
 */
package app.sharing.core.ui.permission.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/** "Allow" in the permission prompt: asks for the same permissions again, under the same request code. */
public final class PermissionAllowListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String[] permissions;
    public final int requestCode;

    public PermissionAllowListener(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The answer comes back to the activity's onRequestPermissionsResult with this same
        // request code.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
