/*
 * Stand-in for the premium SDK's share-chooser receiver: logs the app the user chose as an event.
 */
package com.telriro.premiumhelper.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telriro.premiumhelper.PremiumHelper;

public class ChooserReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        Bundle params = new Bundle();
        params.putString("app", chosen == null ? null : chosen.getPackageName());
        PremiumHelper.a().j.r("Share", params);
    }
}
