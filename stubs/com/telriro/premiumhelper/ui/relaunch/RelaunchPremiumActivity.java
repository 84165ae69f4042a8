/*
 * Stand-in for the premium SDK's offer screen: shows the RelaunchPremium layout that the app
 * configures. There is no store here, so the buy button only says so; close leaves the screen.
 */
package com.telriro.premiumhelper.ui.relaunch;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cytezo.shareall.R;
import com.telriro.premiumhelper.PremiumHelper;

public class RelaunchPremiumActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PremiumHelper.a().i.b.relaunchPremiumLayouts[0]);
        findViewById(R.id.ph_close).setOnClickListener(v -> finish());
        View buy = findViewById(R.id.ph_buy);
        buy.setOnClickListener(v -> Toast.makeText(this, R.string.ph_store_unavailable, Toast.LENGTH_SHORT).show());
    }
}
