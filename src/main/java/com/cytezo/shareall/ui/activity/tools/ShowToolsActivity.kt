/*
 * Hosts one tool chosen by the integer "KEY_POSITION" extra. Most positions become a fragment
 * placed in frame_layout, with the tool's name shown in title_tv, while the junk cleaner position
 * forwards to JunkFileActivity and closes this host. loadFragment records the fragment in
 * currentFragment, which the back callback reads. A batch uninstall screen with a selection gets
 * that selection cleared, and an app restore screen may consume the press. Every other case
 * disables the callback and re-dispatches, so the default back handling closes the activity.
 */
package com.cytezo.shareall.ui.activity.tools

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.apps.apprecovery.ui.AppRestoreFragment
import com.cytezo.shareall.R
import com.cytezo.shareall.duplicatephoto.DuplicatePhotoFragment
import com.cytezo.shareall.helper.ToolsEnum
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity
import com.tools.batch.activity.BatchUninstallFragment
import com.tools.junk.activitiy.JunkFileActivity

import app.usage.UsageStatsFragment
import wifi.WifiManagerFragment

class ShowToolsActivity : BaseActivity() {
    var titleView: TextView? = null
    /**
     * Last fragment passed to loadFragment; it stays null when no fragment was loaded, and back
     * then takes the default branch.
     */
    var currentFragment: Fragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_tools)
        val toolbar = findViewById<Toolbar>(R.id.actionBar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Must be found before the loadFragment calls below, which set the title through it.
        titleView = findViewById(R.id.title_tv)
        Log.d("TAG", "openShowToolActivity: " + getIntent().getIntExtra("KEY_POSITION", 0))
        // A missing extra reads as 0. A position that matches no tool loads no fragment and leaves
        // the title unset.
        // getIntent(): BaseActivity has a field named intent, which Kotlin would read instead.
        val position = getIntent().getIntExtra("KEY_POSITION", 0)
        if (position == ToolsEnum.APP_STATIC.pos) {
            loadFragment(
                UsageStatsFragment(),
                resources.getString(R.string.app_static)
            )
        } else if (position == ToolsEnum.APP_RESTORE.pos) {
            loadFragment(
                AppRestoreFragment(),
                resources.getString(R.string.app_restore)
            )
        } else if (position == ToolsEnum.DUPLICATE_PHOTO.pos) {
            loadFragment(
                DuplicatePhotoFragment(),
                resources.getString(R.string.duplicate_photo)
            )
        } else if (position == ToolsEnum.JUNK_CLEANER.pos) {
            // The junk cleaner is a screen of its own: the host hands over to it.
            startActivity(Intent(this, JunkFileActivity::class.java))
            // Finishing keeps this empty host out of the back stack, so leaving the junk cleaner
            // returns to the screen that opened it.
            finish()
        } else if (position == ToolsEnum.BATCH_UNINSTALLER.pos) {
            loadFragment(
                BatchUninstallFragment(),
                resources.getString(R.string.batch_uninstaller)
            )
        } else if (position == ToolsEnum.WIFI_MANAGER.pos) {
            loadFragment(
                WifiManagerFragment(),
                resources.getString(R.string.wifi)
            )
        }
        // Registered with this activity as lifecycle owner and enabled from the start, so it runs
        // for both system back and the toolbar up arrow.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment = currentFragment
                if (fragment is BatchUninstallFragment) {
                    val adapter = fragment.batchUninstallAdapter
                    if (adapter != null) {
                        val selectedList = adapter.selectedList
                        if (selectedList != null && selectedList.size > 0) {
                            // Leaving selection mode: restore the unselected list instead of closing the screen
                            val batchUninstallFragment =
                                fragment
                            val batchUninstallAdapter =
                                batchUninstallFragment.batchUninstallAdapter
                            if (batchUninstallAdapter != null) {
                                // Throws if the fragment has no unselected list while a selection
                                // exists.
                                val unSelectedList =
                                    batchUninstallFragment.unSelectedList!!
                                batchUninstallAdapter.appList =
                                    ArrayList(
                                        unSelectedList
                                    )
                                // A fresh array of the new list's size, all false, so no row stays
                                // checked.
                                batchUninstallAdapter.checkedStates = BooleanArray(
                                    batchUninstallAdapter.appList.size
                                )
                                batchUninstallAdapter.selectedList.clear()
                                batchUninstallAdapter.notifyDataSetChanged()
                            }
                            batchUninstallFragment.onSelectionCleared()
                            return
                        }
                    }
                    // Disabling first makes the dispatcher skip this callback; re-dispatching
                    // while it is still enabled would call this method again without end.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    return
                } else if (fragment is AppRestoreFragment) {
                    // A false return means the fragment did not use the press, so the screen
                    // closes; true keeps it open.
                    if (!fragment.handleBackPressed()) {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        return
                    }
                    return
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    return
                }
            }
        })
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The up arrow goes through onBackPressed, which reaches the dispatcher and therefore the
        // callback registered in onCreate.
        return if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun loadFragment(fragment: Fragment, title: String) {
        Log.d("TAG", "loadFragment: 1234")
        currentFragment = fragment
        val fragmentTransaction =
            getSupportFragmentManager().beginTransaction()
        // The title doubles as the fragment tag; replace removes whatever fragment frame_layout
        // held.
        fragmentTransaction.replace(R.id.frame_layout, fragment, title)
        // The commit runs later, but currentFragment is already set, so back handling sees the new
        // fragment at once.
        fragmentTransaction.commit()
        titleView?.setText(title)
    }
}
