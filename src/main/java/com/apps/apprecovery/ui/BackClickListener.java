/*
 * Click listener that casts its target according to the code and calls one method on it, with the
 * caller choosing which code goes with which target type.
 */
package com.apps.apprecovery.ui;

import android.app.Activity;
import android.view.View;

import com.cytezo.shareall.ui.activity.dashboard.AskPermissionActivity;
import com.cytezo.shareall.ui.detail.AudioDetailActivity;

/**
 * Click handler chosen by an int code. 2: the secondary button of AskPermissionActivity skips the
 * permissions and goes on to the main screen. 7: a screen's back button closes it (FileViewActivity).
 * 8: the audio player's share button.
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
            case 7:
                ((Activity) target).finish();
                break;
            case 8:
                ((AudioDetailActivity) target).shareAudio();
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
