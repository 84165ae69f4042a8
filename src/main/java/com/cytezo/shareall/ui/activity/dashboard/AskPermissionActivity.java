/*
 * Intro screen that asks for storage access and then phone-state permission, marking the icon of
 * each permission held as selected. Once both are held, it hides the secondary button and relabels
 * the primary one. requestAccess asks for storage first, using the all-files-access setting on
 * Android 11 and later with a once-a-second poll that restarts the screen when access appears. It
 * asks for phone state only after storage is held. Denied requests come back through
 * onRequestPermissionsResult, which shows a dialog that either asks again or opens the app's
 * system settings page. onResume refreshes the state so choices made in settings show on return.
 */
package com.cytezo.shareall.ui.activity.dashboard;

import listeners.PermissionClickListener;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import com.telriro.ads.h_2;
import com.tools.appstatics.appusages.TimeUtils;
import com.apps.apprecovery.ui.ActionClickListener;
import com.apps.apprecovery.ui.BackClickListener;
import com.apps.apprecovery.ui.ShortcutClickListener;

import engine.app.fcm.GCMPreferences;

public class AskPermissionActivity extends BaseActivity implements h_2 {
    public static final int defaultCode = 0;

    public Button primaryButton;
    public ImageView storageIcon;
    public ImageView phoneIcon;
    public Button secondaryButton;
    /**
     * Both flags are only ever set to true, by refreshPermissionState.
     */
    public boolean storageGranted = false;
    public boolean phoneGranted = false;
    /**
     * Created with no looper argument, so it posts to the looper of the thread constructing the
     * activity.
     */
    public final Handler handler = new Handler();
    // Polls until storage access is granted, then restarts this screen
    public final Runnable permissionPoller = new Runnable() {
        @Override
        @TargetApi(23)
        public final void run() {
            if (AskPermissionActivity.this.hasPermissions(BaseActivity.STORAGE_PERMISSIONS)) {
                Intent mainIntent = new Intent(AskPermissionActivity.this, AskPermissionActivity.class);
                // The new instance replaces the whole task and receives an extra saying storage
                // was granted; returning without reposting ends the poll.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainIntent.putExtra(AskPermissionActivity.this.getString(R.string.extra_storage_granted), true);
                AskPermissionActivity.this.startActivity(mainIntent);
                return;
            }
            // Still not granted: check again in one second.
            AskPermissionActivity.this.handler.postDelayed(this, 1000L);
        }
    };
    public GCMPreferences gcmPreferences;

    /**
     * Storage comes first; the phone request with code 172 is made only once storage is held.
     * Request code 200 for storage matches the branch in onRequestPermissionsResult.
     */
    public final void requestAccess() {
        if (!hasPermissions(STORAGE_PERMISSIONS)) {
            requestAllFilesAccess(200);
            // Only on Android 11 and later is the setting polled, since below that the runtime
            // dialog reports back through onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.handler.postDelayed(this.permissionPoller, 1000L);
            }
        } else if (!TimeUtils.hasPhoneStatePermission(this)) {
            TimeUtils.requestPhonePermissions(this, 172);
        }
    }

    /**
     * Leaves the intro for the main screen.
     */
    public final void openMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Icons and flags are only switched on, never back off; the buttons change when the storage
     * flag is set and phone state is currently held.
     */
    public final void refreshPermissionState() {
        if (hasPermissions(STORAGE_PERMISSIONS)) {
            this.storageIcon.setSelected(true);
            this.storageGranted = true;
        }
        if (TimeUtils.hasPhoneStatePermission(this)) {
            this.phoneIcon.setSelected(true);
            this.phoneGranted = true;
        }
        if (this.storageGranted && TimeUtils.hasPhoneStatePermission(this)) {
            this.secondaryButton.setVisibility(View.GONE);
            this.primaryButton.setText(R.string.btn_continue);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_permission);
        this.gcmPreferences = new GCMPreferences(this);
        this.primaryButton = (Button) findViewById(R.id.btn_allow);
        this.storageIcon = (ImageView) findViewById(R.id.storage_icon);
        this.phoneIcon = (ImageView) findViewById(R.id.phone_icon);
        this.secondaryButton = (Button) findViewById(R.id.btn_skip);
        this.primaryButton.setOnClickListener(new ActionClickListener(this, 6));
        this.secondaryButton.setOnClickListener(new BackClickListener(this, 2));
        // Tapping either permission row, like the buttons, goes through a listener object built
        // with this activity and a numeric code.
        View storageRow = (LinearLayout) findViewById(R.id.storage_row);
        View phoneRow = (LinearLayout) findViewById(R.id.phone_row);
        storageRow.setOnClickListener(new PermissionClickListener(this, 6));
        phoneRow.setOnClickListener(new ShortcutClickListener(this, 6));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (this.handler != null) {
                // Removing the poller stops it from restarting the screen after this instance is
                // destroyed.
                this.handler.removeCallbacks(this.permissionPoller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 172) {
            // A result of 0 is PERMISSION_GRANTED, and only the first entry is checked: {0}
            // refreshes the state, {-1} shows the dialog, and an empty array, as after an
            // interrupted request, does nothing.
            if (grantResults.length <= 0 || grantResults[0] == 0) {
                if (grantResults.length > 0) {
                    if (grantResults[0] == 0) {
                        refreshPermissionState();
                    }
                }
            } else {
                getResources().getString(R.string.permission_required);
                String message;
                // When the system would no longer show its permission dialog, rationale is false
                // and the message points to settings instead.
                if (shouldShowRationale(permissions)) {
                    message = getResources().getString(R.string.permission_rationale_message);
                } else {
                    message = getResources().getString(R.string.permission_settings_message);
                }
                String okText = getString(R.string.ok);
                String cancelText = getString(R.string.cancel);
                BaseActivity.DialogCallback callback = new BaseActivity.DialogCallback() {
                    @Override
                    public final void onNegativeClick(DialogInterface dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    @SuppressLint({"NewApi"})
                    public final void onPositiveClick(DialogInterface dialog) {
                        // Without a rationale, the app details settings page is opened; otherwise
                        // phone-state permission is requested again under code 172.
                        if (!AskPermissionActivity.this.shouldShowRationale(permissions)) {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", AskPermissionActivity.this.getPackageName(), null));
                            AskPermissionActivity.this.startActivity(intent);
                            com.telriro.premiumhelper.b_2.c();
                        } else {
                            TimeUtils.requestPhonePermissions(AskPermissionActivity.this, 172);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                };
                showAlertDialog(message, okText, cancelText, callback);
            }
        }
        // Storage results arrive here below Android 11, where requestAllFilesAccess falls back to
        // runtime permissions.
        if (requestCode == 200) {
            if (grantResults.length <= 0 || grantResults[0] == 0) {
                if (grantResults.length > 0) {
                    if (grantResults[0] == 0) {
                        refreshPermissionState();
                        // With storage now held, requestAccess moves on to the phone-state
                        // request.
                        requestAccess();
                    }
                }
            } else {
                getResources().getString(R.string.permission_required);
                String message = !shouldShowRationale(permissions) ? getResources().getString(R.string.permission_settings_message) : getResources().getString(R.string.permission_rationale_message);
                String okText = getString(R.string.ok);
                String cancelText = getString(R.string.cancel);
                BaseActivity.DialogCallback callback = new BaseActivity.DialogCallback() {
                    @Override
                    public final void onNegativeClick(DialogInterface dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    @SuppressLint({"NewApi"})
                    public final void onPositiveClick(DialogInterface dialog) {
                        if (AskPermissionActivity.this.shouldShowRationale(permissions)) {
                            // Asks again for both storage permissions under the same code 200, so
                            // the reply returns to this branch.
                            ActivityCompat.requestPermissions(AskPermissionActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", AskPermissionActivity.this.getPackageName(), null));
                            AskPermissionActivity.this.startActivity(intent);
                            com.telriro.premiumhelper.b_2.c();
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                };
                showAlertDialog(message, okText, cancelText, callback);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Picks up permissions granted in system settings or on the all-files-access screen while
        // this activity was paused.
        refreshPermissionState();
    }
}
