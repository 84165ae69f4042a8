/*
 * Splash screen built on PHSplashActivity. Its override of n works out whether storage access and
 * the phone-state permission are both held, passes that boolean to PremiumHelper under the key
 * "intro_complete", and only then calls the parent's n with the same result. onCreate reads the
 * first-time string from GCMPreferences and writes it back through setFirstTime as a boolean.
 */
package com.cytezo.shareall.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log

import androidx.core.content.ContextCompat

import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity
import com.tools.appstatics.appusages.TimeUtils
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.splash.PHSplashActivity
import com.telriro.premiumhelper.util.PHResult

import engine.app.fcm.GCMPreferences

class SplashActivity : PHSplashActivity() {
    var gcmPreferences: GCMPreferences? = null

    override fun n(result: PHResult<Unit>) {
        // Store whether storage access and the phone-state permission are both granted as "intro_complete"
        val storagePermissions = BaseActivity.STORAGE_PERMISSIONS
        // From Android 11 (R) on, all-files access alone decides; older releases check each entry
        // of STORAGE_PERMISSIONS, and an empty list counts as granted.
        val hasStorageAccess = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            storagePermissions.all {
                if (it == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt > Build.VERSION_CODES.Q) {
                        Log.w("SplashActivity", "Do not request WRITE_EXTERNAL_STORAGE on Android $sdkInt")
                        return@all true
                    }
                    // On Android 10 without legacy external storage, the write permission counts
                    // as held without being checked.
                    if (sdkInt == Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                        return@all true
                    }
                }
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }
        }
        val hasPhoneState = TimeUtils.hasPhoneStatePermission(this)
        val all = hasStorageAccess && hasPhoneState

        PremiumHelper.a().h.m(all, "intro_complete")

        super.n(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        gcmPreferences = GCMPreferences(this)
        // Only the exact string "true" gives setFirstTime(true); null or any other text gives
        // false.
        if (gcmPreferences!!.firsttimeString == "true") {
            gcmPreferences!!.setFirstTime(true)
        } else {
            gcmPreferences!!.setFirstTime(false)
        }
    }
}
