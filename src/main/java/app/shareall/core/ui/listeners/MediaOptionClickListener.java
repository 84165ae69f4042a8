/*
 * Does nothing once storage is granted. It uses the same request code as Allow but leaves
 * redirectPending unset, so a grant made from this row is not flagged to go on.
 */
package app.shareall.core.ui.listeners;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.cytezo.shareall.ui.detail.PermissionActivity;

/** The media row: asks for storage access (request 200) while it is missing. */
public final class MediaOptionClickListener implements View.OnClickListener {
    public final PermissionActivity activity;

    public MediaOptionClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.hasStoragePermission()) {
            ActivityCompat.requestPermissions(activity, PermissionActivity.STORAGE_PERMISSIONS, 200);
        }
    }
}
