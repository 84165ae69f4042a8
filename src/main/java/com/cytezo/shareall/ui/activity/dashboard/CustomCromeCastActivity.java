/*
 * Opens the system cast settings, raises the stored cast counter and closes straight away; the
 * transparent window background keeps this pass-through screen from showing.
 */
package com.cytezo.shareall.ui.activity.dashboard;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;

import utils.AppUtils;
import utils.PrefsHelper;

public class CustomCromeCastActivity extends BaseActivity {
    public PrefsHelper castCounter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        castCounter = new PrefsHelper(this);
        // Set before the launch so nothing opaque is drawn in the moment before finish.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        try {
            Intent intent = new Intent(Settings.ACTION_CAST_SETTINGS);
            startActivity(intent);
            // The counter rises only after startActivity returns without throwing.
            int counter = castCounter.getCastCount();
            castCounter.setCastCount(counter + 1);
            com.telriro.premiumhelper.b_2.c();
        } catch (Exception e) {
            // The counter also rises once when the launch fails, so it counts attempts, not
            // successful launches.
            int counter = castCounter.getCastCount();
            castCounter.setCastCount(counter + 1);
            Toast.makeText(this, "" + AppUtils.getStringRes(this, R.string.cast_support_error), Toast.LENGTH_LONG).show();
        }
        // finish runs on both paths, so the activity never stays on screen.
        finish();
    }
}
