/*
 * Stand-in for the premium SDK's entry to the premium offer (c_2.a_2.a): opens RelaunchPremiumActivity.
 */
package com.telriro.premiumhelper.ui.relaunch;

import android.app.Activity;
import android.content.Intent;

public final class c_2 {
    public static final class a_2 {
        public static void a(Activity activity, String source, int requestCode) {
            Intent intent = new Intent(activity, RelaunchPremiumActivity.class).putExtra("source", source);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
