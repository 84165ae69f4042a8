/*
 * Sends the user from the dialog to the system's app-details screen for this package, built from
 * the activity's own package name, and then closes the dialog.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * For a permission denied for good: opens this app's details page in the system settings, where the
 * permission can be allowed. The denied permission is named by the caller; the page covers them all.
 */
public final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public PermissionSettingsListener(Activity activity, String permission) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        com.telriro.premiumhelper.b_2.c();
        // Dismissal comes after startActivity, so the dialog is already gone when the user comes
        // back from settings.
        dialog.dismiss();
    }
}
