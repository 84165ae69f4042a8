/*
 * Handles the two sort entries of the restore screen's popup. Both share one base that moves the
 * selected highlight, stores the direction on the fragment, closes the popup and reloads the list.
 */
package com.apps.apprecovery.ui

import android.view.View
import android.widget.TextView

/** Sort popup entry: marks itself, closes the popup and reloads in its order. */
open class SortListener(
    private val selected: TextView,
    private val other: TextView,
    private val fragment: AppRestoreFragment,
    private val descending: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        selected.isSelected = true
        other.isSelected = false
        // The direction is stored before the reload, so the fragment's field matches the order
        // just asked for.
        fragment.sortDescending = descending
        // The popup may be null; then only the highlight and the reload happen.
        fragment.sortPopup?.dismiss()
        fragment.loadApplications(descending)
    }
}

/** Sort popup entry A to Z. */
class AscSortListener(sortAsc: TextView, sortDesc: TextView, fragment: AppRestoreFragment) :
    SortListener(sortAsc, sortDesc, fragment, false)

/** Sort popup entry Z to A. */
class DescSortListener(sortDesc: TextView, sortAsc: TextView, fragment: AppRestoreFragment) :
    SortListener(sortDesc, sortAsc, fragment, true)
