/*
 * Stand-in for the premium SDK's splash screen. With nothing to load, it ends at once: n(result) hands
 * on to the intro screen the app configures while "intro_complete" is false, else to the main screen.
 */
package com.telriro.premiumhelper.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.telriro.premiumhelper.util.PHResult;

import kotlin.Unit;

public class PHSplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        name.setTextSize(28);
        name.setGravity(Gravity.CENTER);
        setContentView(name);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isFinishing()) {
                n(new PHResult.Success<>(Unit.INSTANCE));
            }
        });
    }

    public void n(PHResult<Unit> result) {
        PremiumHelper helper = PremiumHelper.a();
        PremiumHelperConfiguration configuration = helper.i.b;
        Class<? extends Activity> next = configuration.mainActivityClass;
        if (configuration.introActivityClass != null && !helper.h.getBoolean("intro_complete", false)) {
            next = configuration.introActivityClass;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
