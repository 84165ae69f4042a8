/*
 * One listener class serves two screens. It picks its action from the code given at construction
 * and casts the untyped target to the screen that code belongs to.
 */
package com.apps.apprecovery.ui;

import android.content.IntentSender;
import android.view.View;

import com.cytezo.shareall.ui.activity.dashboard.AskPermissionActivity;
import com.cytezo.shareall.ui.detail.AudioDetailActivity;
import com.tools.appstatics.appusages.TimeUtils;

/**
 * Click handler chosen by an int code. 6: the phone row of AskPermissionActivity asks for the phone
 * permissions while they are missing.
 * 7: the audio player's delete button deletes the current track.
 */
public final class ShortcutClickListener implements View.OnClickListener {
    private final Object target;
    private final int code;

    public ShortcutClickListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 6: {
                // For code 6 the target must be an AskPermissionActivity, or this cast throws
                // ClassCastException.
                AskPermissionActivity activity = (AskPermissionActivity) target;
                if (!TimeUtils.hasPhoneStatePermission(activity)) {
                    TimeUtils.requestPhonePermissions(activity, 172);
                }
                break;
            }
            case 7: {
                // Code 7 needs an AudioDetailActivity; the track deleted is the one at
                // currentIndex when the click happens.
                AudioDetailActivity activity = (AudioDetailActivity) target;
                try {
                    activity.deleteAudio(activity.currentIndex);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Any other code makes the click do nothing.
            default:
                break;
        }
    }
}
