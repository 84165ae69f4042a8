/*
 * Shows the completion screen after a finished function. It plays a done animation, with
 * DoneAnimationListener attached, and shows the title of the ResultFunction whose code matches the
 * int extra. It also stores the current time for that function in JunkUtils.prefs and adds a
 * native ad view to the banner area.
 */
package com.tools.junk.activitiy;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.m24apps.projector.screencast.webcast.chromecast.roku.R;

import app.tools.junk.ui.BaseActivity;
import app.tools.junk.ui.DoneAnimationListener;
import app.tools.junk.result.ResultFunction;
import app.tools.junk.JunkUtils;

import ads.sdk.manager.AdsManager;

public class ResultActivity extends BaseActivity {
    public LottieAnimationView doneAnimation,congratsAnimation;
    public ResultFunction function;
    public NestedScrollView scrollView;
    public View doneView,backgroundView;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        titleText = findViewById(R.id.tv_title);
        RecyclerView rcvFunction = findViewById(R.id.rcv_funtion_suggest);
        doneAnimation=findViewById(R.id.imgDone);
        congratsAnimation=findViewById(R.id.img_congratulations);
        scrollView=findViewById(R.id.ll_infor);
        doneView=findViewById(R.id.ll_done);
        backgroundView=findViewById(R.id.ll_background);
        titleText=findViewById(R.id.tv_title);
        // The info section starts fully transparent.
        scrollView.setAlpha(0.0f);

        if (getIntent() != null) {
            // A missing extra gives 0. The first ResultFunction with an equal code is chosen; with
            // no match, function stays null.
            int code = getIntent().getIntExtra("data open result screen", 0);
            for (ResultFunction mFunction : ResultFunction.values()) {
                if (mFunction.code == code) {
                    function = mFunction;
                    break;
                }
            }
        }

        // With no matching function, the title keeps its layout text and no time is stored.
        if (function != null) {
            titleText.setText(getString(function.titleRes));
            // The key is the fixed prefix followed by the code; code 1, as sent by
            // JunkFileActivity, stores under "last time used function1".
            JunkUtils.prefs.edit()
                    .putLong("last time used function" + function.code, System.currentTimeMillis())
                    .apply();
        }

        doneAnimation.playAnimation();
        doneAnimation.addAnimatorListener(new DoneAnimationListener(this));
        LinearLayout adsBanner=findViewById(R.id.adsBanner);
        View nativeView= AdsManager.getInstance().createNativeBanner(this);
        adsBanner.addView(nativeView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes this screen directly, whereas JunkFileActivity routes it through
            // onBackPressed.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
