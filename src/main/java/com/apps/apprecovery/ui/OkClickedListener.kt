package com.apps.apprecovery.ui

import androidx.lifecycle.lifecycleScope
import com.apps.apprecovery.db.repo.SleepingAppRepository
import kotlinx.coroutines.launch
import android.view.View
import app.usage.BaseFragment

/**
 * Deletes every row whose selected flag is set, then restores the normal toolbar.
 */
internal class OkClickedListener(private val fragment: AppRestoreFragment) :
    BaseFragment.OkListener {
    override fun onOkClicked() {
        // Check if the fragment view is available
        if ((fragment.view == null)) {
            // Fragment view not available, exit method
            return
        }

        // Launch a coroutine on the lifecycle scope of the fragment's view
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Iterate through the items in reverse
            for (i in fragment.adapter!!.itemCount - 1 downTo 0) {
                // Check if the item at the index is selected
                if (fragment.adapter != null && fragment.adapter!!.selected != null && fragment.adapter!!.selected!![i]) {
                    // Remove the selected item from the repository
                    fragment.adapter!!.getItem(i)?.let { SleepingAppRepository.removeApp(it) }
                }
            }

            // Show the toolbar views again and hide the selection controls
            fragment.actionLayout?.visibility = View.VISIBLE
            fragment.totalAppsText?.visibility = View.VISIBLE
            fragment.actionLayout?.visibility = View.VISIBLE
            fragment.selectAllCheckBox?.visibility = View.GONE
            fragment.actionButton?.visibility = View.GONE

            // Exit selection mode in the adapter
            fragment.adapter?.exitSelectionMode()
        }
    }
}
