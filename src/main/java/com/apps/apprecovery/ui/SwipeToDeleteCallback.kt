/*
 * Lets the restore list delete a row by swiping it left or right. Dragging is off, and the delete
 * itself runs as a coroutine tied to the fragment's view.
 */
package com.apps.apprecovery.ui

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/** A row swiped either way is deleted from the table. */
class SwipeToDeleteCallback(private val fragment: AppRestoreFragment, context: Context?) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The view lifecycle scope cancels the coroutine if the fragment's view is destroyed
        // first, and viewLifecycleOwner throws if no view exists at swipe time.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.deleteSwipedApp(viewHolder, fragment)
        }
    }
}
