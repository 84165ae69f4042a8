/*
 * Copies the key screen's info text to the clipboard and shows a short confirmation toast when
 * built with type 10; built with other types, the click does nothing.
 */
package com.apps.apprecovery.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tools.wifi.R;
import com.tools.wifi.activity.KeyActivity;

public final class ClickRouter implements View.OnClickListener {
    public final KeyActivity activity;
    public final int type;

    public ClickRouter(KeyActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 10) {
            // Copy: the shown key goes to the clipboard
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The text is read at click time, so whatever the info view holds then is copied,
            // under the clip label "key".
            clipboard.setPrimaryClip(ClipData.newPlainText("key", activity.infoText.getText()));
            Toast.makeText(activity, R.string.wifi_key_copied, Toast.LENGTH_SHORT).show();
        }
    }
}
