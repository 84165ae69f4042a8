package app.usage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cytezo.shareall.ui.activity.tools.SmartToolActivity;
import com.tools.appstatics.appusages.TimeUtils;

import androidx.core.app.ActivityCompat;

/**
 * Acts on the buttons of the dialog shown after the phone and Wi-Fi permissions are refused.
 */
public final class PermissionDialogListener implements BaseDialogActivity.DialogActionListener {
    public final UsageStatsFragment fragment;
    public final Activity activity;
    public final String[] permissions;

    public PermissionDialogListener(UsageStatsFragment fragment, String[] permissions) {
        this.fragment = fragment;
        this.activity = null;
        this.permissions = permissions;
    }

    /** The same dialog shown by an activity (the tools menu). */
    public PermissionDialogListener(Activity activity, String[] permissions) {
        this.fragment = null;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public final void dismissDialog(DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void confirmDialog(DialogInterface dialog) {

        Activity host = fragment != null ? fragment.getActivity() : activity;
        boolean showRationale = false;
        // Stops at the first permission that can still show a rationale. An empty array leaves
        // showRationale false and leads to the settings page.
        for (String permission : permissions) {
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
            if (showRationale) {
                break;
            }
        }

        if (showRationale) {
            // Request code 178 is the one that the tools menu's onRequestPermissionsResult
            // handles.
            TimeUtils.requestPhonePermissions(host, 178);
        } else {
            // Permission was denied for good: send the user to the app's settings page
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", host.getPackageName(), null));
            if (host instanceof SmartToolActivity) {
                // The tools menu opens app usage on return once the permission is granted there
                ((SmartToolActivity) host).setAwaitingSettingsReturn(true);
            }
            host.startActivity(intent);
            com.telriro.premiumhelper.b_2.c();
        }

        // Both paths dismiss the dialog. Null is tolerated.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
