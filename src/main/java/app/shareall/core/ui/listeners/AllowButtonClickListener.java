/*
 * Checks storage first, then phone state, and asks for only one group per tap. Request codes 200
 * and 178 are the same ones the two option rows use. With both granted, it opens
 * TransLaunchFullAdsActivity through the activity.
 */
package app.shareall.core.ui.listeners;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.cytezo.shareall.engine.TransLaunchFullAdsActivity;
import com.cytezo.shareall.ui.detail.PermissionActivity;

/** Allow: asks for what is missing, storage first; a storage grant then goes on at once. */
public final class AllowButtonClickListener implements View.OnClickListener {
    public final PermissionActivity activity;

    public AllowButtonClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.hasStoragePermission()) {
            // Set before the request, so the activity's result handling can tell this storage
            // request came from Allow. The media row makes the same request without setting it.
            activity.redirectPending = true;
            ActivityCompat.requestPermissions(activity, PermissionActivity.STORAGE_PERMISSIONS, 200);
        } else if (!activity.hasPhoneStatePermission()) {
            activity.requestPhonePermissions(178);
        } else {
            activity.startTargetActivity(TransLaunchFullAdsActivity.class);
        }
    }
}
