/*
 * Custom view that inflates the antivirus scan animation layout into itself and wraps its child
 * views in an AntivirusScanBinding. The constructor looks up each required child and throws if any
 * is absent. setContent and setProgress then update the shown app name and progress.
 */
package com.dorvitra.antivirus.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.m24apps.projector.screencast.webcast.chromecast.roku.R;

import app.antivirus.core.databinding.AntivirusScanBinding;

public class AntivirusScanView extends RelativeLayout {
    /**
     * Set only when every required child is found; AntivirusActivity plays its avScan and
     * avProgress animations.
     */
    public AntivirusScanBinding binding;

    public AntivirusScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout and returns this view itself, so
        // the later cast to RelativeLayout holds.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_animation_antivirus, this);
        // i holds the ID currently being looked up, so the exception below names the first missing
        // child.
        int i = R.id.av_progress;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.av_progress);
        if (lottieAnimationView != null) {
            i = R.id.av_scan;
            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) inflate.findViewById(R.id.av_scan);
            if (lottieAnimationView2 != null) {
                i = R.id.ll_dangerous;
                FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.ll_dangerous);
                if (frameLayout != null) {
                    i = R.id.ll_virus;
                    FrameLayout frameLayout2 = (FrameLayout) inflate.findViewById(R.id.ll_virus);
                    if (frameLayout2 != null) {
                        i = R.id.progress;
                        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progress);
                        if (progressBar != null) {
                            i = R.id.tv_appname;
                            TextView textView = (TextView) inflate.findViewById(R.id.tv_appname);
                            if (textView != null) {
                                i = R.id.tv_progress;
                                TextView textView2 = (TextView) inflate.findViewById(R.id.tv_progress);
                                if (textView2 != null) {
                                    this.binding = new AntivirusScanBinding((RelativeLayout) inflate, lottieAnimationView, lottieAnimationView2, frameLayout, frameLayout2, progressBar, textView, textView2);
                                    // Limits the scan animation to frames 20 through 140.
                                    lottieAnimationView2.setMaxFrame(140);
                                    this.binding.avScan.setMinFrame(20);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, because the success path returns early.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public void setContent(String appName) {
        // A null or empty name leaves the previously shown name in place.
        if (!TextUtils.isEmpty(appName)) {
            this.binding.appNameText.setText(appName);
        }
    }

    /**
     * Shows the plain number and sets the bar to the same value; how far the bar fills depends on
     * its own maximum.
     */
    public void setProgress(int progress) {
        this.binding.progressText.setText(String.valueOf(progress));
        this.binding.progressBar.setProgress(progress);
    }
}
