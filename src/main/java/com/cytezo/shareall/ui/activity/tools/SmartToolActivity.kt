/*
 * Tools menu that opens each tool in ShowToolsActivity by passing its ToolsEnum position as
 * "KEY_POSITION". A tool opens either from a tile tap in onClick or once from a "Mapper_value"
 * deep-link extra in onCreate. Both paths gate the same tools on permissions: phone state for app
 * usage (request code 178), location for the Wi-Fi manager (175) and storage for duplicate photos
 * (174). A denied 178 result shows a dialog that can lead to the app's settings. onResume opens
 * the app usage tool when awaitingSettingsReturn is set and the permission is now held.
 */
package com.cytezo.shareall.ui.activity.tools

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.cytezo.shareall.R
import com.cytezo.shareall.helper.ToolsEnum
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity
import com.tools.appstatics.appusages.DeleteConfirmListener
import com.tools.appstatics.appusages.PositiveClickListener
import com.tools.appstatics.appusages.TimeUtils
import com.dorvitra.antivirus.activity.AntivirusActivity

import analytics.AppAnalytics
import app.usage.PermissionDialogListener
import app.usage.NoOpCancelListener

class SmartToolActivity : BaseActivity(), View.OnClickListener {
    var batchUninstallerLayout: LinearLayout? = null
    var appUsageLayout: LinearLayout? = null
    var appRestoreLayout: LinearLayout? = null
    var junkCleanerLayout: RelativeLayout? = null
    var optionalToolLayout: RelativeLayout? = null
    var duplicatePhotoLayout: RelativeLayout? = null
    var appStaticLayout: RelativeLayout? = null
    var wifiManagerLayout: RelativeLayout? = null
    
    // When set, onResume opens the app usage tool once the phone-state permission is granted
    var awaitingSettingsReturn = false

    /**
     * Only forwards to the parent; no request code is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Dispatches on the tapped view's id; a null view or an id with no branch does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layoutAppUsage -> {
                // With the phone-state permission the tool opens at once; otherwise the request
                // goes out with code 178, and onRequestPermissionsResult opens the tool if it is
                // granted.
                if (TimeUtils.hasPhoneStatePermission(this)) {
                    openAppStaticTool()
                } else {
                    com.telriro.premiumhelper.b_2.c()
                    TimeUtils.requestPhonePermissions(this, 178)
                }
            }

            R.id.layoutBatchUninstaller -> {
                // Batch uninstall and app restore need no permission, so their tiles open the tool
                // directly.
                val pos = ToolsEnum.BATCH_UNINSTALLER.pos
                Log.d("TAG", "openShowToolActivity: $pos")
                val callerIntent = Intent(this, ShowToolsActivity::class.java)
                callerIntent.putExtra("KEY_POSITION", pos)
                startActivity(callerIntent)
            }

            R.id.layoutWifiManager -> {
                // Every location permission must be granted; if any is missing they are requested
                // with code 175, and the tool is not opened on this tap.
                // onRequestPermissionsResult here acts only on code 178.
                if (!LOCATION_PERMISSIONS.all {
                        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
                    }
                ) {
                    requestPermissionsIfNeeded(175, *LOCATION_PERMISSIONS)
                    return
                }

                val idWifi = ToolsEnum.WIFI_MANAGER.pos
                Log.d("TAG", "openShowToolActivity: $idWifi")
                val wifiIntent = Intent(this, ShowToolsActivity::class.java)
                wifiIntent.putExtra("KEY_POSITION", idWifi)
                startActivity(wifiIntent)
            }

            R.id.layoutAppRestore -> {
                val pos = ToolsEnum.APP_RESTORE.pos
                Log.d("TAG", "openShowToolActivity: $pos")
                val callerIntent = Intent(this, ShowToolsActivity::class.java)
                callerIntent.putExtra("KEY_POSITION", pos)
                startActivity(callerIntent)
            }

            // The layoutBatteryOptimization tile opens the duplicate photo tool; without storage
            // access it calls requestAllFilesAccess with code 174 and returns instead.
            R.id.layoutBatteryOptimization -> {
                if (!hasPermissions(*STORAGE_PERMISSIONS)) {
                    requestAllFilesAccess(174)
                    return
                }

                val idDupPhoto = ToolsEnum.DUPLICATE_PHOTO.pos
                Log.d("TAG", "openShowToolActivity: $idDupPhoto")
                val duplicatePhotoIntent = Intent(this, ShowToolsActivity::class.java)
                duplicatePhotoIntent.putExtra("KEY_POSITION", idDupPhoto)
                startActivity(duplicatePhotoIntent)
            }

            R.id.layoutJunkCleaner -> openJunkCleaner()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_tool)
        val toolbar = findViewById<Toolbar>(R.id.actionBar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Each tile gets this activity as its click listener, so all taps arrive in onClick.
        appStaticLayout = findViewById(R.id.layoutAppStatic)
        appUsageLayout = findViewById(R.id.layoutAppUsage)
        appRestoreLayout = findViewById(R.id.layoutAppRestore)
        junkCleanerLayout = findViewById(R.id.layoutJunkCleaner)
        optionalToolLayout = findViewById(R.id.layoutWantCallerRequest)
        duplicatePhotoLayout = findViewById(R.id.layoutBatteryOptimization)
        batchUninstallerLayout = findViewById(R.id.layoutBatchUninstaller)
        wifiManagerLayout = findViewById(R.id.layoutWifiManager)
        appStaticLayout?.setOnClickListener(this)
        appUsageLayout?.setOnClickListener(this)
        appRestoreLayout?.setOnClickListener(this)
        junkCleanerLayout?.setOnClickListener(this)
        optionalToolLayout?.setOnClickListener(this)
        duplicatePhotoLayout?.setOnClickListener(this)
        batchUninstallerLayout?.setOnClickListener(this)
        wifiManagerLayout?.setOnClickListener(this)
        // Deep-link routing uses the same permission gates as onClick. A null or unrecognised
        // value opens nothing, and a recreated menu does not route again.
        // getIntent(): BaseActivity has a field named intent, which Kotlin would read instead.
        val mapperValue = getIntent().getStringExtra("Mapper_value")
        if (mapperValue != null && savedInstanceState == null) {
            when (mapperValue) {
                "DL_APP_USAGE" -> {
                    // A denial or grant comes back under request code 178, the same code the tile
                    // uses, so a grant here also ends in openAppStaticTool.
                    if (TimeUtils.hasPhoneStatePermission(this)) {
                        openAppStaticTool()
                    } else {
                        TimeUtils.requestPhonePermissions(this, 178)
                    }
                }

                "DL_KEY_BATCH" -> {
                    // Like its tile, this deep link opens the batch uninstaller without a
                    // permission check.
                    val pos = ToolsEnum.BATCH_UNINSTALLER.pos
                    Log.d("TAG", "openShowToolActivity: $pos")
                    val callerIntent = Intent(this, ShowToolsActivity::class.java)
                    callerIntent.putExtra("KEY_POSITION", pos)
                    startActivity(callerIntent)
                }

                "DL_WIFI" -> {
                    // A missing location permission only sends the request with code 175; the
                    // Wi-Fi tool does not open in this pass.
                    if (!LOCATION_PERMISSIONS.all {
                            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
                        }
                    ) {
                        requestPermissionsIfNeeded(175, *LOCATION_PERMISSIONS)
                    } else {
                        val idWifi = ToolsEnum.WIFI_MANAGER.pos
                        Log.d("TAG", "openShowToolActivity: $idWifi")
                        val wifiIntent = Intent(this, ShowToolsActivity::class.java)
                        wifiIntent.putExtra("KEY_POSITION", idWifi)
                        startActivity(wifiIntent)
                    }
                }

                "DL_KEY_APP_RESTORE" -> {
                    val pos = ToolsEnum.APP_RESTORE.pos
                    Log.d("TAG", "openShowToolActivity: $pos")
                    val callerIntent = Intent(this, ShowToolsActivity::class.java)
                    callerIntent.putExtra("KEY_POSITION", pos)
                    startActivity(callerIntent)
                }

                "DL_KEY_DUPLICATE_IMAGE" -> {
                    // When storage access is missing, only the request with code 174 is made and
                    // the duplicate photo tool is not started.
                    if (!hasPermissions(*STORAGE_PERMISSIONS)) {
                        requestAllFilesAccess(174)
                    } else {
                        val idDupPhoto = ToolsEnum.DUPLICATE_PHOTO.pos
                        Log.d("TAG", "openShowToolActivity: $idDupPhoto")
                        val duplicatePhotoIntent = Intent(this, ShowToolsActivity::class.java)
                        duplicatePhotoIntent.putExtra("KEY_POSITION", idDupPhoto)
                        startActivity(duplicatePhotoIntent)
                    }
                }

                "DL_KEY_JUNK" -> openJunkCleaner()

                "DL_ANTIVIRUS" -> startActivity(Intent(this, AntivirusActivity::class.java))

            }
        }
        // Sits outside the deep-link check, so the event is recorded on every onCreate,
        // recreations included.
        AppAnalytics.trackFeatureUsed("tools_screen")
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            // Up finishes directly instead of going through the back dispatcher.
            finish()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Acts only on request code 178, after the parent has handled the result.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d("TAG", "onRequestPermissionsResult: " + requestCode + " " + grantResults)
        if (requestCode == 178) {
            // Only the first result is read; an empty array, as when the request is interrupted,
            // counts as a denial.
            if (grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // PHONE_STATE permission was denied — show rationale dialog.
                val combinedPermissions = arrayOf(
                    android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_WIFI_STATE
                )
                // The rationale message is used if the system would explain either permission;
                // when it would explain neither, as after a permanent denial, the message says the
                // user refused.
                val showRationale = combinedPermissions.any { perm ->
                    ActivityCompat.shouldShowRequestPermissionRationale(this, perm)
                }

                val message = if (showRationale) {
                    resources.getString(R.string.permission_allow_all_time_usage)
                } else {
                    resources.getString(R.string.permission_denied_by_you)
                }
                val manageSettings = getString(R.string.manage_settings)
                val doNotChangeSettings = getString(R.string.do_not_change_settings)

                // The handler receives the same two permissions the rationale check used.
                val permissionDialogHandler = PermissionDialogListener(
                    this,
                    combinedPermissions
                )

                val builder = AlertDialog.Builder(this)
                builder.setIcon(android.R.drawable.ic_dialog_alert)
                builder.setMessage(message)
                builder.setCancelable(true)
                // "Manage settings" confirms (asks again or opens the app's settings page), "do not
                // change" only dismisses.
                builder.setPositiveButton(manageSettings, DeleteConfirmListener(permissionDialogHandler, 0))
                builder.setNegativeButton(doNotChangeSettings, PositiveClickListener(permissionDialogHandler, 0))
                builder.setOnCancelListener(NoOpCancelListener())
                val dialog = builder.create()
                try {
                    // Outside taps do not dismiss the dialog, though setCancelable(true) still
                    // lets back cancel it.
                    dialog.setCanceledOnTouchOutside(false)
                    // Showing a dialog for a finishing activity can fail because its window is
                    // going away, so that case is skipped; any other failure is only printed.
                    if (!isFinishing) {
                        dialog.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Permission granted — open the app usage tool.
                openAppStaticTool()
            }
        }
    }

    /**
     * Opens the app usage tool if a check was pending and the phone-state permission is now granted.
     */
    override fun onResume() {
        super.onResume()
        if (awaitingSettingsReturn) {
            // Cleared before the check, so one return triggers at most one attempt; if the
            // permission is still missing, nothing opens.
            awaitingSettingsReturn = false
            if (TimeUtils.hasPhoneStatePermission(this)) {
                openAppStaticTool()
            }
        }
    }

    /**
     * Sends the junk cleaner position to ShowToolsActivity, which starts JunkFileActivity and
     * finishes itself rather than loading a fragment.
     */
    fun openJunkCleaner() {
        val junkIntent = Intent(this, ShowToolsActivity::class.java)
        junkIntent.putExtra("KEY_POSITION", ToolsEnum.JUNK_CLEANER.pos)
        startActivity(junkIntent)
    }

    /**
     * Opens the app usage statistics tool.
     */
    fun openAppStaticTool() {
        val pos = ToolsEnum.APP_STATIC.pos
        Log.d("TAG", "openShowToolActivity: $pos")
        val staticIntent = Intent(this, ShowToolsActivity::class.java)
        // ShowToolsActivity maps this position to UsageStatsFragment.
        staticIntent.putExtra("KEY_POSITION", pos)
        startActivity(staticIntent)
    }
}
