/*
 * Stand-in for the ad kit's launch trampoline (TransLaunchFullAdsActivity), which no registry serves.
 * It would show a full-screen ad; here none is shown, and it goes straight on to the app's main
 * screen with the extras it was given.
 */
package com.cytezo.shareall.engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TransLaunchFullAdsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent main = new Intent().setClassName(this, "com.cytezo.shareall.ui.activity.dashboard.MainActivity");
        if (getIntent().getExtras() != null) {
            main.putExtras(getIntent().getExtras());
        }
        startActivity(main);
        finish();
    }
}
