/*
 * Click listener whose behaviour depends on the code given at construction. The target is cast to
 * the type that code expects, so a mismatched pair throws ClassCastException on click.
 */
package com.apps.apprecovery.ui;

import android.view.View;

import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import com.cytezo.shareall.ui.activity.dashboard.AskPermissionActivity;
import com.tools.appstatics.appusages.TimeUtils;

/**
 * Click handler chosen by an int code. 6: the primary button of AskPermissionActivity asks for what is
 * missing, and once storage and phone are both held it goes on to the main screen.
 */
public final class ActionClickListener implements View.OnClickListener {
    private final Object target;
    private final int code;

    public ActionClickListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 6: {
                AskPermissionActivity activity = (AskPermissionActivity) target;
                // Both checks must pass; if either is missing, even after the other has been
                // granted, the click goes back to requestAccess.
                if (activity.hasPermissions(BaseActivity.STORAGE_PERMISSIONS) && TimeUtils.hasPhoneStatePermission(activity)) {
                    activity.openMainScreen();
                } else {
                    activity.requestAccess();
                }
                break;
            }
            // Any other code makes the click do nothing.
            default:
                break;
        }
    }
}
