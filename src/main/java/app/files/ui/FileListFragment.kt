/*
 * Shows media items from AppViewModel in a vertical RecyclerView and filters them by name from the
 * toolbar search. onCreateView binds the views, hands one shared files list to MediaAdapter and
 * calls loadFiles. loadFiles makes sure the static AppViewModel.liveData exists, starts a fetch
 * and observes the result with FilesObserver on the view lifecycle. onResume relies on that
 * liveData already existing and asks AppViewModel to refetch the documents category. Search gives
 * the adapter a new filtered list and keeps files as the full source, and a banner tap on Android
 * 10 and above runs loadFiles again.
 */
package app.files.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.status.MediaAdapter
import com.cytezo.shareall.R
import com.cytezo.shareall.appViewModel.AppViewModel
import com.cytezo.shareall.model.MediaItem
import utils.PrefsHelper
import java.util.Locale

class FileListFragment : Fragment(), View.OnClickListener {

    lateinit var fragmentActivity: FragmentActivity
    lateinit var recyclerView: RecyclerView
    lateinit var loadingLayout: LinearLayout
    lateinit var bannerLayout: LinearLayout
    lateinit var emptyLayout: LinearLayout
    lateinit var rootLayout: ConstraintLayout
    /**
     * Same list instance the adapter receives in onCreateView; search reads it but never changes
     * it.
     */
    lateinit var files: ArrayList<MediaItem>
    lateinit var adapter: MediaAdapter
    lateinit var searchView: SearchView
    lateinit var searchItem: MenuItem
    lateinit var shareHelper: PrefsHelper
    lateinit var statusText: TextView

    /**
     * Set as the search-button listener, so opening search runs no extra code of its own.
     */
    private class EmptyClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The fragment is attached to its activity while onCreateView runs, so the activity is
        // present here.
        fragmentActivity = getActivity()!!
        val v: View = inflater.inflate(R.layout.fragment_files, container, false)
        this.shareHelper = PrefsHelper(getActivity()!!)
        // An exception while finding views is only printed, and the method still goes on to set
        // the banner visibility and load.
        try {
            this.recyclerView = v.findViewById<RecyclerView>(R.id.recycler_main)
            this.loadingLayout = v.findViewById<LinearLayout>(R.id.layout_loading)
            this.rootLayout = v.findViewById<ConstraintLayout>(R.id.layout_root)
            this.emptyLayout = v.findViewById<LinearLayout>(R.id.layout_empty_status)
            this.bannerLayout = v.findViewById<LinearLayout>(R.id.layout_banner)
            this.statusText = v.findViewById<TextView>(R.id.text_empty_status)
            bannerLayout.setOnClickListener(this)
            this.recyclerView.setLayoutManager(
                LinearLayoutManager(
                    getActivity(),
                    RecyclerView.VERTICAL,
                    false
                )
            )
            // Declares that the list's own size doesn't depend on its items, so item changes need
            // no relayout of the RecyclerView itself.
            this.recyclerView.setHasFixedSize(true)


            files = ArrayList()
            adapter = MediaAdapter(this.fragmentActivity, files)
            recyclerView.adapter = adapter


        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The banner is shown only from Android 10 (Q), and the first load runs with reload false
        // on either branch.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.Q) {
            bannerLayout.visibility = View.VISIBLE
            loadFiles(false)

        } else {
            bannerLayout.visibility = View.GONE
            loadFiles(false)
        }

        return v
    }

    /**
     * Must run while the fragment has a view, because viewLifecycleOwner is only available then.
     */
    fun loadFiles(reload: Boolean) {
        // liveData is static on AppViewModel, so it is created once and later loads or fragments
        // reuse it along with the last value it holds.
        if(AppViewModel.liveData==null){
            AppViewModel.liveData = MutableLiveData()
        }

        if (reload) {
            // The fetch starts before the observe call below, and LiveData hands its latest value
            // to a newly active observer, so a result set in between still arrives.
            AppViewModel.fetchFiles(fragmentActivity)
        } else {
            AppViewModel.fetchFiles(fragmentActivity)
        }
        // Tied to viewLifecycleOwner, so delivery stops when this fragment's view is destroyed.
        // A banner tap loads again, so the observer of an earlier load is removed first.
        AppViewModel.liveData!!.removeObservers(viewLifecycleOwner)
        AppViewModel.liveData!!.observe(viewLifecycleOwner,FilesObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // liveData!! holds here because onCreateView has already called loadFiles before the first
        // resume.
        AppViewModel.refetchIfDeleted(fragmentActivity, AppViewModel.DOCUMENTS, AppViewModel.liveData!!)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        getActivity()!!.menuInflater.inflate(R.menu.main_menu, menu)
        searchItem = menu.findItem(R.id.searchView)
        val delete_menu: MenuItem = menu!!.findItem(R.id.menu_delete)
        // The search item in main_menu must carry a SearchView action view, or this cast throws.
        searchView = searchItem.actionView as SearchView
        // Delete stays hidden on this screen, and its id is still handled in
        // onOptionsItemSelected.
        delete_menu.isVisible = false
        searchView.setOnSearchClickListener(EmptyClickListener())
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Case-insensitive substring match in the default locale: the query "Rep" keeps
            // "report.pdf" because "rep" occurs in "report.pdf".
            override fun onQueryTextChange(newText: String?): Boolean {
                val filtered = ArrayList<MediaItem>()

                files.forEach {
                    if (it.name!!.lowercase(Locale.getDefault())
                            .contains(newText!!.lowercase(Locale.getDefault()))
                    ) {
                        filtered.add(it)
                    }
                }
                // Only the adapter's list is replaced, so the next query filters the full files
                // list again, and notifyDataSetChanged then redraws every row.
                adapter.items = filtered
                adapter.notifyDataSetChanged()

                // Returning false lets the SearchView carry out its default handling.
                return false
            }

        })
        super.onCreateOptionsMenu(menu, inflater)


    }

    override fun onClick(view: View?) {
        if (view!!.id == R.id.layout_banner) {
            // Reloads only where the banner was made visible, Android 10 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                bannerLayout.visibility = View.VISIBLE
                loadFiles(true)


            }


        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item!!.itemId == R.id.menu_delete) {


            // Delete only shows a message, and the superclass result is returned, so the tap isn't
            // marked handled here.
            Toast.makeText(fragmentActivity, R.string.auto_delete_not_allowed_msg, Toast.LENGTH_SHORT)
                .show()
        }
        return super.onOptionsItemSelected(item)
    }



}
