package com.cytezo.shareall.ui.activity.dashboard;

import android.os.Bundle;

import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;

import app.premium.setup.PremiumSetup;

/**
 * The go-premium screen: opens the premium kit's offer, as the main screen's Go Pro item does, and
 * closes.
 */
public class GoProActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PremiumSetup.showRelaunchDialog(this, "main_screen_go_pro");
        finish();
    }
}
