package com.apps.apprecovery.ui

import android.view.View
import android.widget.TextView

/** Sort popup entry A to Z: marks itself, closes the popup and reloads in that order. */
class AscSortListener(
    private val sortAsc: TextView,
    private val sortDesc: TextView,
    private val fragment: AppRestoreFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        sortAsc.isSelected = true
        sortDesc.isSelected = false
        fragment.sortDescending = false
        fragment.sortPopup?.dismiss()
        fragment.loadApplications(false)
    }
}

/** Sort popup entry Z to A. */
class DescSortListener(
    private val sortDesc: TextView,
    private val sortAsc: TextView,
    private val fragment: AppRestoreFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        sortDesc.isSelected = true
        sortAsc.isSelected = false
        fragment.sortDescending = true
        fragment.sortPopup?.dismiss()
        fragment.loadApplications(true)
    }
}
