/*
 * Shows a permission screen for storage and phone access and, once both are granted, forwards to
 * the launch-ads screen. onCreate inflates the layout and attaches the click listeners. onResume
 * and each permission result call updateAllowButton, which relabels the buttons and starts the
 * next screen once READ_EXTERNAL_STORAGE and READ_PHONE_STATE are both held. The result handler
 * chains requests: a storage grant under code 200 leads to the phone request under code 178, and a
 * lasting denial opens a settings dialog. Forwarding copies click_type and click_value from the
 * incoming intent and every branch of it finishes this activity.
 */
package com.cytezo.shareall.ui.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.m24apps.projector.screencast.webcast.chromecast.roku.R;
import com.cytezo.shareall.engine.TransLaunchFullAdsActivity;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;

import app.projector.screencast.ui.main.view.layout.databinding.PermissionLayoutBinding;
import app.shareall.core.ads.AdsManager;
import app.shareall.core.ui.listeners.AllowButtonClickListener;
import app.shareall.core.ui.listeners.BackButtonClickListener;
import app.shareall.core.ui.listeners.MediaOptionClickListener;
import app.shareall.core.ui.listeners.PhoneOptionClickListener;
import app.shareall.core.ui.listeners.SkipButtonClickListener;

import java.util.Objects;

public class PermissionActivity extends BaseActivity implements View.OnClickListener {
    public Activity activity;
    public PermissionLayoutBinding binding;
    /**
     * When true, the next storage grant under request code 200 forwards at once instead of marking
     * the media icon and asking for phone access; onCreate clears it and the result handler clears
     * it again before forwarding.
     */
    public boolean redirectPending;

    /**
     * Picks how to forward from the incoming click_type and click_value extras. The
     * AFTERCALL_SCREENCAST_BUTTON value is passed through without the full_ads_type extra, any
     * other case with both extras present goes through startWithClickExtras, and a missing extra
     * takes the plain launch tagged full_ads_type Launch. Example: click_type set but click_value
     * null takes that plain launch.
     */
    public final void startTargetActivity(Class<?> targetClass) {
        Intent intent = getIntent();
        String clickType = intent.getStringExtra("click_type");
        String clickValue = intent.getStringExtra("click_value");
        System.out.println("SplashActivityV3.appLaunch..." + clickType + "  " + clickValue);

        try {
            if (clickValue != null && clickValue.equals("AFTERCALL_SCREENCAST_BUTTON")) {
                startActivity(new Intent(this, targetClass)
                        .putExtra("click_type", clickType)
                        .putExtra("click_value", clickValue));
                finish();
            } else if (clickType != null && clickValue != null) {
                startWithClickExtras(targetClass, clickType, clickValue);
            } else {
                Intent fallbackIntent = new Intent(this, targetClass);
                Objects.requireNonNull(AdsManager.getInstance());
                Objects.requireNonNull(AdsManager.getInstance());
                startActivity(fallbackIntent.putExtra("full_ads_type", "Launch"));
                finish();
            }
        } catch (Exception e) {
            Intent fallbackIntent = new Intent(this, targetClass);
            Objects.requireNonNull(AdsManager.getInstance());
            Objects.requireNonNull(AdsManager.getInstance());
            startActivity(fallbackIntent.putExtra("full_ads_type", "Launch"));
            finish();
        }
    }

    /**
     * Same launch as the plain fallback but keeps both click extras, so the target receives where
     * the user came from together with full_ads_type Launch; finish keeps back navigation from
     * returning here.
     */
    public final void startWithClickExtras(Class<?> targetClass, String clickType, String clickValue) {
        Intent intent = new Intent(this, targetClass)
                .putExtra("click_type", clickType)
                .putExtra("click_value", clickValue);
        Objects.requireNonNull(AdsManager.getInstance());
        Objects.requireNonNull(AdsManager.getInstance());
        startActivity(intent.putExtra("full_ads_type", "Launch"));
        finish();
    }

    /**
     * Below API 23 permissions are granted at install time, so the check counts as passed; a
     * result of 0 is PackageManager.PERMISSION_GRANTED.
     */
    public boolean hasPhoneStatePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            return checkSelfPermission("android.permission.READ_PHONE_STATE") == 0;
        }
        return true;
    }

    /**
     * Asks for READ_PHONE_STATE and CALL_PHONE in one request; callers here pass 178, the code the
     * result handler treats as the phone request.
     */
    public void requestPhonePermissions(int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE"}, requestCode);
    }

    /**
     * Both storage and phone state must be granted to proceed; then the skip button is hidden and
     * the next screen starts at once, so any call here, including from onResume, can end this
     * activity. Otherwise the button reads allow and skip is made visible.
     */
    public final void updateAllowButton() {
        boolean hasAllPermissions = ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0
                && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_PHONE_STATE") == 0;
        if (hasAllPermissions) {
            binding.allowButton.setText(R.string.proceed);
            binding.skipButton.setVisibility(View.GONE);
            startTargetActivity(TransLaunchFullAdsActivity.class);
        } else {
            binding.allowButton.setText(getString(R.string.allow));
            binding.skipButton.setVisibility(View.VISIBLE);
        }
    }

    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0;
    }

    /** After a denial that the system will not ask about again: offers the app's settings page. */
    public void showSettingsDialog(String permission) {
        // The positive button opens the system app-details page for this package through a
        // package: URI, where the user can grant the permission by hand; cancel only dismisses.
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_required)
                .setMessage(R.string.denied_permission_message)
                .setPositiveButton(R.string.open_settings, (dialog, which) -> startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Every other method reads binding, so they rely on the inflation below succeeding; a
        // failure there is only printed.
        super.onCreate(bundle);
        this.activity = this;
        // Starts with no pending redirect, so a storage grant first walks through the media icon
        // and the phone request.
        this.redirectPending = false;
        try {
            this.binding = PermissionLayoutBinding.inflate(getLayoutInflater());
            setContentView(this.binding.root);

            this.binding.mediaOption.setOnClickListener(new MediaOptionClickListener(this));
            this.binding.phoneOption.setOnClickListener(new PhoneOptionClickListener(this));
            this.binding.backButton.setOnClickListener(new BackButtonClickListener(this));
            this.binding.allowButton.setOnClickListener(new AllowButtonClickListener(this));
            this.binding.skipButton.setOnClickListener(new SkipButtonClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted;
        // Request code 178 is used for the phone permissions
        if (requestCode == 178) {
            Log.v("#grantpermisssionValue", "" + grantResults.length);
            // Only the first result decides. A denial of phone state opens the settings dialog for
            // that permission; an interrupted request changes nothing.
            if (grantResults.length > 0 && grantResults[0] != 0) {
                showSettingsDialog(permissions[0]);
            } else if (grantResults.length > 0) {
                Log.d("HomeActivity", "Hello onPermissionResult olaaadasfsdzgsgv");
                // Marks the phone option as granted.
                this.binding.phoneCallIcon.setBackground(getResources().getDrawable(R.drawable.ic_permission_phonecall_selected));
            }
        } else if (requestCode == 200) {
            Log.v("#grantpermisssionValue", "" + grantResults.length);
            // An empty result array means the request was interrupted; then nothing changes before
            // updateAllowButton runs.
            if (grantResults.length > 0) {
                if (grantResults[0] == 0) {
                    granted = true;
                } else {
                    granted = false;
                }
                // On a storage grant, a pending redirect forwards immediately; otherwise the media
                // icon is marked and phone access is requested next if it is still missing.
                if (granted) {
                    this.binding.skipButton.setVisibility(View.VISIBLE);
                    if (this.redirectPending) {
                        this.redirectPending = false;
                        startTargetActivity(TransLaunchFullAdsActivity.class);
                    } else {
                        this.binding.mediaIcon.setBackground(getResources().getDrawable(R.drawable.ic_permission_media_selected));
                        if (!hasPhoneStatePermission()) {
                            requestPhonePermissions(178);
                        }
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    showSettingsDialog(permissions[0]);
                } else if (!hasPhoneStatePermission()) {
                    requestPhonePermissions(178);
                }
            }
        }

        // Runs after every request code, so a grant that completes both permissions forwards
        // straight away.
        updateAllowButton();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks on each return, for example from the settings page, so a permission granted
        // there is picked up by updateAllowButton below.
        if (hasStoragePermission()) {
            this.binding.skipButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.skipButton.setVisibility(View.GONE);
        }
        updateAllowButton();
    }
}
