/*
 * Stand-in for the premium SDK's callback run when the exit rate dialog closes: it goes on with the
 * exit step and closes the screen when that allows it.
 */
package com.telriro.premiumhelper;

import android.app.Activity;

public final class e_2 {
    private final Activity activity;
    private final PremiumHelper helper;

    public e_2(Activity activity, PremiumHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    public void a() {
        if (helper.z.m(activity)) {
            activity.finish();
        }
    }
}
