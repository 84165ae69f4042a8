package com.apps.apprecovery.ui;

import android.view.View;

import com.cytezo.shareall.ui.activity.dashboard.AskPermissionActivity;

/**
 * Click handler chosen by an int code. 2: the secondary button of AskPermissionActivity skips the
 * permissions and goes on to the main screen.
 */
public final class BackClickListener implements View.OnClickListener {
    private final Object target;
    private final int code;

    public BackClickListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 2:
                ((AskPermissionActivity) target).openMainScreen();
                break;
            default:
                break;
        }
    }
}
