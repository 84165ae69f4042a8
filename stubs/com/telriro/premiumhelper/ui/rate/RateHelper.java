/*
 * Stand-in for the premium SDK's rate helper: the rate modes, and a plain "rate this app" dialog
 * (RateDialog) shown from the settings entry (f) and on exit (d).
 */
package com.telriro.premiumhelper.ui.rate;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telriro.premiumhelper.Preferences;
import com.telriro.premiumhelper.configuration.Configuration;
import com.telriro.premiumhelper.e_2;

public class RateHelper {
    public enum RateMode { VALIDATE_INTENT, ALL, NONE }

    public final Configuration a;
    public final Preferences b;

    public RateHelper(Configuration configuration, Preferences preferences) {
        this.a = configuration;
        this.b = preferences;
    }

    public void f(FragmentManager fragmentManager, int theme, String source, Object callback) {
        new RateDialog().show(fragmentManager, "rate_dialog");
    }

    /** Shows the dialog as the screen is left; the callback goes on with the exit once it closes. */
    public static void d(Activity activity, e_2 onClosed) {
        RateDialog dialog = new RateDialog();
        dialog.onClosed = onClosed;
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "rate_dialog");
    }
}
