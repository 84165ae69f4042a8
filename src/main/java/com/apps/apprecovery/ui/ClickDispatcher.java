/*
 * Runs the key screen's new-key action when a view built with type 9 is clicked; built with any
 * other type, the click does nothing.
 */
package com.apps.apprecovery.ui;

import android.view.View;

import com.tools.wifi.activity.KeyActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final KeyActivity activity;
    public final int type;

    public ClickDispatcher(KeyActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 9) {
            // Generate: a new key of the chosen size
            activity.showNewKey();
        }
    }
}
