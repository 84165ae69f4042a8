/*
 * Opens TransLaunchFullAdsActivity through the activity whatever is granted. This is the same
 * target Allow reaches once both permissions are held.
 */
package app.shareall.core.ui.listeners;

import android.view.View;

import com.cytezo.shareall.engine.TransLaunchFullAdsActivity;
import com.cytezo.shareall.ui.detail.PermissionActivity;

/** Skip: goes on without the missing permissions. */
public final class SkipButtonClickListener implements View.OnClickListener {
    public final PermissionActivity activity;

    public SkipButtonClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startTargetActivity(TransLaunchFullAdsActivity.class);
    }
}
