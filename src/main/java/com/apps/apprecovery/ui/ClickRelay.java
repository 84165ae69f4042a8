/*
 * Shares the text in the key screen's info view through the system chooser when built with type 3;
 * built with other types, the click does nothing.
 */
package com.apps.apprecovery.ui;

import android.content.Intent;
import android.view.View;

import com.tools.wifi.activity.KeyActivity;

public final class ClickRelay implements View.OnClickListener {
    public final KeyActivity activity;
    public final int type;

    public ClickRelay(KeyActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 3) {
            // Share: the shown key as plain text
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, activity.infoText.getText().toString());
            // The chooser is built with a null title, so the system's default heading is used, and
            // it opens even when one app is the default for plain text.
            activity.startActivity(Intent.createChooser(send, null));
        }
    }
}
