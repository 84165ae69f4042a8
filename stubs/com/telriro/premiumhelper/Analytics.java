/*
 * Stand-in for the premium SDK's analytics: events go to the log only.
 */
package com.telriro.premiumhelper;

import android.os.Bundle;
import android.util.Log;

public class Analytics {
    public void r(String event, Bundle params) {
        Log.i("PremiumHelper", "event " + event + " " + params);
    }
}
