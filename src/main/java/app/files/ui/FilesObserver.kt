/*
 * Runs on each LiveData emission. The fragment and its adapter are given the same list object, so
 * a later change to one shows in the other. The loading view is hidden on the first emission, even
 * an empty one.
 */
package app.files.ui

import android.view.View
import androidx.lifecycle.Observer
import com.cytezo.shareall.model.MediaItem

/** Shows the scanned documents in the fragment's list, or the empty note when there are none. */
class FilesObserver(private val fragment: FileListFragment) : Observer<ArrayList<MediaItem>> {
    override fun onChanged(value: ArrayList<MediaItem>) {
        fragment.files = value
        fragment.adapter.items = value
        fragment.adapter.notifyDataSetChanged()
        fragment.loadingLayout.visibility = View.GONE
        fragment.emptyLayout.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
    }
}
