/*
 * Base for the app's activities that checks and requests runtime permissions and shows a
 * two-button alert dialog. Storage and location permissions are grouped in static arrays. On
 * Android 11 and later, storage checks and requests go through the all-files-access setting
 * instead of runtime permissions. showAlertDialog hands a DialogCallback to its button listeners,
 * so each subclass decides what the buttons do, and onCreate loads the default shared preferences
 * once per instance.
 */
package com.cytezo.shareall.ui.activity.baseActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tools.appstatics.activity.PermissionActivity;
import com.cytezo.shareall.R;

import app.usage.NoOpCancelListener;

import dialogs.PositiveClickListener;
import dialogs.NegativeClickListener;

public class BaseActivity extends AppCompatActivity {
    /**
     * Storage group, requested at runtime by requestAllFilesAccess below Android 11.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_WIFI_STATE"};
    public Intent intent;
    /**
     * Default shared preferences, loaded in onCreate only if still null, so a value assigned
     * earlier is kept.
     */
    public SharedPreferences preferences;

    /**
     * Both methods receive the dialog, so an implementation can dismiss it itself.
     */
    public interface DialogCallback {
        void onNegativeClick(DialogInterface dialog);

        void onPositiveClick(DialogInterface dialog);
    }

    public static boolean isNotPremium() {
        return !com.telriro.premiumhelper.b_2.b();
    }

    /**
     * The whole array is requested in one call as soon as any entry is missing; if all are
     * granted, or the array is empty, nothing is requested. The outcome arrives in
     * onRequestPermissionsResult with this requestCode.
     */
    public final void requestPermissionsIfNeeded(int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
    }

    // On Android 11 and later storage access means all-files access
    public final boolean hasPermissions(String... permissions) {
        // On this path the permissions argument is not consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        // Below Android 11, true only when every listed permission is granted; an empty list
        // yields true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true at the first permission whose rationale should be shown; otherwise the loop
     * ends with showRationale false, including for an empty array.
     */
    public final boolean shouldShowRationale(String[] permissions) {
        boolean showRationale = false;
        for (String permission : permissions) {
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (showRationale) {
                return true;
            }
        }
        return showRationale;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        if (this.preferences == null) {
            this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
        this.preferences.getInt("PREF_LANGUAGE_POSTION", 0);
    }

    public final void showAlertDialog(String message, String positive, String negative, DialogCallback callback) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        // Concatenating with an empty string turns a null message into the text null.
        dialogBuilder.setMessage("" + message);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(positive, new PositiveClickListener(callback));
        dialogBuilder.setNegativeButton(negative, new NegativeClickListener(callback));
        dialogBuilder.setOnCancelListener(new NoOpCancelListener());
        Dialog mAlertDialog = dialogBuilder.create();
        try {
            // Back press still cancels the dialog but touches outside it do not; show is skipped
            // once the activity is finishing, and exceptions here are only printed.
            mAlertDialog.setCanceledOnTouchOutside(false);
            if (!isFinishing()) {
                mAlertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the all-files access settings, then shows the permission hint screen on top of it
    public final void requestAllFilesAccess(int requestCode) {
        // Below Android 11 this falls through to a runtime request for the storage group.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // The per-app settings page is addressed by a package URI; if starting it throws,
                // the catch opens the general all-files-access list with the same request code.
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                startActivityForResult(intent, requestCode);
                com.telriro.premiumhelper.b_2.c();
            } catch (Exception e) {
                Intent fallbackIntent = new Intent();
                fallbackIntent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                startActivityForResult(fallbackIntent, requestCode);
                com.telriro.premiumhelper.b_2.c();
            }
            // Whichever settings intent was opened, the hint screen is posted to the main thread
            // one second later, carrying the hint title as the _permission_title extra.
            Looper mainLooper = Looper.getMainLooper();
            Runnable openPermissionScreen = new Runnable() {
                @Override
                public final void run() {
                    String title = BaseActivity.this.getResources().getString(R.string.permission_hint_title);
                    BaseActivity.this.startActivity(new Intent(BaseActivity.this, PermissionActivity.class).putExtra("_permission_title", title).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            };
            new Handler(mainLooper).postDelayed(openPermissionScreen, 1000L);
            return;
        }
        requestPermissionsIfNeeded(requestCode, STORAGE_PERMISSIONS);
    }
}
