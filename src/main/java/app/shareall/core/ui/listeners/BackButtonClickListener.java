/*
 * Calls onBackPressed, so the back arrow acts exactly like the system back key, including any
 * override in PermissionActivity.
 */
package app.shareall.core.ui.listeners;

import android.view.View;

import com.cytezo.shareall.ui.detail.PermissionActivity;

/** The back arrow: leaves the screen. */
public final class BackButtonClickListener implements View.OnClickListener {
    public final PermissionActivity activity;

    public BackButtonClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
