/*
 * Each tab inflates one shared layout and picks a single-column list for audios or a three-column
 * grid otherwise. It then hands AppViewModel a LiveData to fill. The observer swaps the found list
 * into the adapter, hides the loading view and shows the empty view when nothing came back.
 * onResume passes the same kind and LiveData to refetchIfDeleted, so any new list reaches the same
 * observer.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.status.MediaAdapter
import com.cytezo.shareall.R
import com.cytezo.shareall.appViewModel.AppViewModel
import com.cytezo.shareall.model.MediaItem

/**
 * One tab of found media (images, videos or audios): scans the storage when its view is made and
 * lists the items through MediaAdapter, whose rows open the detail screens.
 */
abstract class MediaTabFragment(private val kind: Int) : Fragment() {
    /**
     * Public so other code can reach the current tab's adapter; it is replaced each time the view
     * is made.
     */
    @JvmField
    var adapter: MediaAdapter? = null
    private val found = MutableLiveData<ArrayList<MediaItem>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_files, container, false)
        val recycler = v.findViewById<RecyclerView>(R.id.recycler_main)
        val loading = v.findViewById<LinearLayout>(R.id.layout_loading)
        val empty = v.findViewById<LinearLayout>(R.id.layout_empty_status)
        recycler.layoutManager =
            if (kind == AppViewModel.AUDIOS) LinearLayoutManager(activity) else GridLayoutManager(activity, 3)
        val items = ArrayList<MediaItem>()
        val listAdapter = MediaAdapter(requireActivity(), items)
        adapter = listAdapter
        recycler.adapter = listAdapter
        // Observing with the view's lifecycle stops updates once the view is destroyed, so views
        // that are gone are never touched.
        found.observe(viewLifecycleOwner) { list ->
            listAdapter.items = list
            listAdapter.notifyDataSetChanged()
            loading.visibility = View.GONE
            empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        AppViewModel.fetch(requireContext(), kind, found)
        return v
    }

    override fun onResume() {
        super.onResume()
        AppViewModel.refetchIfDeleted(requireContext(), kind, found)
    }
}
