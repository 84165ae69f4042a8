/*
 * Lists rows from the sleeping-apps table so the user can search, sort, swipe away, bulk-remove,
 * or open an app's store page to reinstall it. Loading hands this fragment to
 * LoadApplicationsForRecovery, and the load callback onSuccessFullyLoad observes the repository's
 * LiveData query. Each emission sorts the rows, stores them in appList and rebuilds the adapter
 * through setupRecyclerView. The search box, the back handler and the sort popup all share appList
 * and sortDescending. Selection mode starts in showBottomBar and ends in handleBackPressed or in
 * OkClickedListener, which removes the selected rows first.
 */
package com.apps.apprecovery.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.apprecovery.R
import com.apps.apprecovery.db.SleepingApps
import com.apps.apprecovery.db.repo.SleepingAppRepository
import com.apps.apprecovery.helper.LoadApplicationsForRecovery
import com.apps.apprecovery.service.NotificationInstallService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import adapters.AppListAdapter
import app.usage.BaseFragment
import listeners.AppItemListener
import listeners.SelectionListener

/**
 * The fragment is its own click listener for the search, sort and back icons, and
 * setupRecyclerView hands it to each new adapter as both item and selection listener.
 */
class AppRestoreFragment : BaseFragment(), View.OnClickListener,
    AppItemListener, SelectionListener {
    var totalAppsText: TextView? = null
    var selectAllCheckBox: CheckBox? = null
    var emptyLayout: LinearLayout? = null
    var recyclerView: RecyclerView? = null
    var actionButton: Button? = null
    var searchIcon: ImageView? = null
    var sortButton: ImageView? = null
    var toolbarLayout: LinearLayout? = null
    var searchLayout: RelativeLayout? = null
    var searchEditText: EditText? = null
    var clearIcon: ImageView? = null
    var clearSearchButton: ImageView? = null
    var actionLayout: LinearLayout? = null
    /**
     * The last sorted list from the observer; setupRecyclerView copies it into the adapter, and
     * clearing a search restores the adapter to it.
     */
    var appList: ArrayList<SleepingApps>? = null
    /**
     * Current name order, false meaning A to Z; each load and each observer emission reads it, so
     * a change shows on the next emission.
     */
    var sortDescending = false
    var adapter: AppListAdapter? = null
    /**
     * Kept so a new tap on the sort icon can dismiss an open popup before building another.
     */
    var sortPopup: PopupWindow? = null
    // The query the view observes and the list's swipe helper: one of each at a time
    var appsLiveData: LiveData<List<SleepingApps>>? = null
    var touchHelper: ItemTouchHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_app_restore, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation; with no activity attached the call is skipped.
        activity?.startService(Intent(context, NotificationInstallService::class.java))
        searchIcon = view.findViewById(R.id.icnSearch)
        sortButton = view.findViewById(R.id.icnFilter)
        totalAppsText = view.findViewById(R.id.app_count)
        selectAllCheckBox = view.findViewById(R.id.selectAll)
        emptyLayout = view.findViewById(R.id.emptyLayout)
        recyclerView = view.findViewById(R.id.list)
        toolbarLayout = view.findViewById(R.id.toolbarLayout)
        searchLayout = view.findViewById(R.id.searchBar)
        clearIcon = view.findViewById(R.id.icnClear)
        searchEditText = view.findViewById(R.id.etSearch)
        clearSearchButton = view.findViewById(R.id.icnBack)

        searchIcon?.setOnClickListener(this)
        sortButton?.setOnClickListener(this)
        clearSearchButton?.setOnClickListener(this)
        appList = ArrayList()
        // This icon finishes the whole activity rather than only leaving this fragment.
        view.findViewById<ImageView>(R.id.shortcut)!!.setOnClickListener {
            if (activity != null) {
                requireActivity().finish()
            }
        }
        actionLayout = view.findViewById(R.id.actionLayout)
        actionButton = view.findViewById(R.id.bottomButton)
        // The OK listener removes every selected row in a coroutine and then restores the toolbar
        // and leaves selection mode.
        actionButton?.setOnClickListener { OkClickedListener(this).onOkClicked() }
        selectAllCheckBox?.setOnClickListener {
            // The adapter reads this flag, and notifyDataSetChanged rebinds every row so each
            // shows the new state.
            adapter?.isSelectAllChecked = selectAllCheckBox?.isChecked ?: false
            adapter?.notifyDataSetChanged()
        }
        searchEditText?.addTextChangedListener(object :
            android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke starts its own coroutine on the view's lifecycle, so searches
                // still running are cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    filterApps(s)
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
        hideKeyboard(activity)
        loadApplications(sortDescending)
    }

    override fun onResume() {
        // Reloads with the current sort order each time the fragment comes back to the front.
        loadApplications(sortDescending)
        super.onResume()
    }

    fun loadApplications(sortDescending: Boolean) {
        Log.d("TAG", "onSuccessFullyLoad: 000000")
        // requireActivity and viewLifecycleOwner throw without an activity or a view, so the load
        // is skipped in that state.
        if (activity != null && view != null) {
            val loadAppTask = LoadApplicationsForRecovery(
                requireActivity(), this, sortDescending
            )
            viewLifecycleOwner.lifecycleScope.launch {
                loadAppTask.fetchApps()
            }
        }
    }

    override fun onSuccessFullyLoad() {
        Log.d("TAG", "onSuccessFullyLoad: 1111111")
        // viewLifecycleOwner throws once the view is gone, so a late callback does nothing.
        if (view == null) return
        // This observer fires on every table change, so the list, count and adapter are rebuilt
        // after each insert or removal, including swipes and bulk deletes. It replaces the one
        // an earlier load set.
        appsLiveData?.removeObservers(viewLifecycleOwner)
        appsLiveData = SleepingAppRepository.sleepingAppsDB.daoAccess().getSleepingAppsLiveData()
        appsLiveData?.observe(viewLifecycleOwner) { list ->
                val sortedList = list?.toMutableList()
                Log.d("TAG", "onSuccessFullyLoad: applist size  " + list?.size)
                // A null or empty emission shows the empty state and leaves the old adapter in
                // place.
                if (sortedList != null && sortedList.isNotEmpty()) {
                    // Sort by app name in the chosen order
                    if (sortDescending) {
                        // Case-insensitive, so "apple" sorts before "Banana" even though 'B'
                        // precedes 'a' in code-point order. A null item compares as the text
                        // "null".
                        sortedList.sortWith(Comparator { o1, o2 ->
                            (o2?.appName.toString()).compareTo((o1?.appName.toString()), ignoreCase = true)
                        })
                    } else {
                        // Same rule as SortByAscComparator: "Zoom" and "apple" end up as apple,
                        // Zoom.
                        sortedList.sortWith(Comparator { o1, o2 ->
                            (o1?.appName.toString()).compareTo((o2?.appName.toString()), ignoreCase = true)
                        })
                    }
                    if (sortedList.size > 0) {
                        // A new list, so appList is kept apart from sortedList.
                        appList = ArrayList(sortedList)
                        emptyLayout?.visibility = View.GONE
                        recyclerView?.visibility = View.VISIBLE
                        totalAppsText?.text = "Total Apps: " + sortedList.size
                        // Each emission builds a fresh adapter, so any selection and any search
                        // filter shown at that moment are dropped.
                        setupRecyclerView()
                    } else {
                        showEmptyState()
                    }
                } else {
                    showEmptyState()
                }
            }
    }

    private suspend fun filterApps(s: CharSequence) {
        val filteredList: MutableList<SleepingApps>
        // An empty query puts the last observed list back in the adapter.
        if (s!!.isEmpty()) {
            // If the search string is empty, restore the original list
            adapter?.restoreList(appList)
        } else {
            // The search reads every row straight from the table on the IO dispatcher instead of
            // using the observed list, so results come back unsorted.
            val map = withContext(Dispatchers.IO) { SleepingAppRepository.sleepingAppsDB.daoAccess().allSleepingApps }
            // Lowercases the query and strips whitespace, hyphens and parentheses: "Maps-B"
            // becomes "mapsb", which matches the name "Google Maps (Beta)" once that is normalized
            // the same way to "googlemapsbeta".
            val lowerCaseQuery = s.toString().lowercase(Locale.getDefault()).replace("[\\s\\-()]".toRegex(), "")

            filteredList = map!!.filter { pInfo ->
                val label = pInfo.appName.lowercase(Locale.getDefault()).replace("[\\s\\-()]".toRegex(), "")

                // Only the rows the list shows (removed apps) can match.
                pInfo.isSleeping && label.contains(lowerCaseQuery)
            } as MutableList<SleepingApps>

            // Update the adapter with the filtered list
            adapter?.restoreList(filteredList)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) handleBackPressed()
        // Every menu item is reported as handled, but only the home item runs the back logic.
        return true
    }

    /**
     * Returns true when it consumed the back press. Closing search takes priority over leaving
     * selection mode, and false lets the caller go on with the normal back action.
     */
    fun handleBackPressed(): Boolean {
        if ((searchLayout != null) && (searchLayout?.visibility == View.VISIBLE)) {
            // Close search layout
            hideKeyboard(activity)
            searchEditText?.setText("")
            searchLayout?.visibility = View.GONE
            toolbarLayout?.visibility = View.VISIBLE
            // Setting the text to empty already triggers filterApps with an empty query, and this
            // call restores the same list directly.
            adapter?.restoreList(appList)
            return true
        }
        if (adapter?.isSelectionMode == true) {
            // Exit selection mode
            totalAppsText?.visibility = View.VISIBLE
            actionLayout?.visibility = View.VISIBLE
            selectAllCheckBox?.visibility = View.GONE
            actionButton?.visibility = View.GONE
            adapter?.exitSelectionMode()
            return true
        }
        return false
    }

    /**
     * Rebuilds the adapter from appList on each call. items and originalItems get separate copies,
     * and selected starts with one false flag per item.
     */
    fun setupRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val list = appList!!

        // set data to adapter
        adapter = AppListAdapter()
        adapter!!.itemListener = this
        adapter!!.selectionListener = this
        adapter!!.selectedApps = ArrayList()
        adapter!!.items = ArrayList(list)
        adapter!!.originalItems = ArrayList(list)
        adapter!!.selected = BooleanArray(adapter!!.items!!.size)
        recyclerView?.adapter = adapter

        // Set up swipe-to-delete
        val swipeToDeleteCallback = SwipeToDeleteCallback(this,
            context)
        // Detaches the previous helper so repeated rebuilds do not leave several swipe handlers on
        // the same RecyclerView.
        touchHelper?.attachToRecyclerView(null)
        touchHelper = ItemTouchHelper(swipeToDeleteCallback)
        touchHelper?.attachToRecyclerView(recyclerView)
    }

    /**
     * Only the count, the empty view and the list visibility change; the adapter is left as it
     * was.
     */
    fun showEmptyState() {
        totalAppsText?.text = "Total Apps: 0"
        emptyLayout?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    /**
     * The row is found by the holder's adapter position at swipe time. The count shown is the
     * current adapter's itemCount, and the observer later rebuilds the list and count from the
     * table.
     */
    suspend fun deleteSwipedApp(viewHolder: RecyclerView.ViewHolder,
                                fragment: AppRestoreFragment) {
        // Remove the swiped app from the repository
        val position = viewHolder.adapterPosition
        // A position with no item removes nothing.
        fragment.adapter?.getItem(position)?.let { SleepingAppRepository.removeApp(it) }
        fragment.totalAppsText?.text = "Total Apps: " + fragment.adapter?.itemCount

        // Check if the list is empty after deletion
        if (fragment.adapter?.itemCount == 0) fragment.showEmptyState()
    }

    /**
     * Entering selection mode hides the toolbar actions but keeps their space (INVISIBLE), then
     * shows the OK button and a checked select-all box.
     */
    override fun showBottomBar() {
        actionLayout?.visibility = View.INVISIBLE
        actionButton?.visibility = View.VISIBLE
        selectAllCheckBox?.visibility = View.VISIBLE
        selectAllCheckBox?.isChecked = true
        // Setting the box from code fires no click, so the adapter is told here, as the box's
        // click listener does.
        adapter?.isSelectAllChecked = true
    }

    override fun onViewClicked(position: Int) {
        // If activity is null, requireActivity throws IllegalStateException, so this needs an
        // attached activity.
        val context = activity ?: requireActivity()
        // show bottom sheet to confirm restore
        val app = adapter?.getItem(position)
        val bottomSheetDialog = BottomSheetDialog(context)
        // Inflated with no parent, so the layout root's own layout params are not applied.
        val view = layoutInflater.inflate(R.layout.restore_bottomsheet, null)
        bottomSheetDialog.setContentView(view)

        // Configure dialog elements
        (view.findViewById<View>(R.id.appIcon) as ImageView).setImageURI(Uri.parse(app?.iconPath))
        (view.findViewById<View>(R.id.appName) as TextView).text = app?.appName
        (view.findViewById<View>(R.id.btnCancel) as TextView).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        (view.findViewById<View>(R.id.btnRestore) as TextView).setOnClickListener {
            // A removed app comes back from its store page
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app?.pkgName)))
            // The sheet closes right after the store intent starts.
            bottomSheetDialog.dismiss()
        }

        // Expand the sheet once it is shown
        bottomSheetDialog.setOnShowListener { dialog ->
            val sheet = (dialog as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (sheet != null) {
                // Forces the sheet fully open rather than leaving it in its default height.
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        bottomSheetDialog.show()
        // The sheet is already shown at this point, and only the keyboard hiding is skipped
        // without an activity.
        if ((activity == null)) return
        hideKeyboard(activity)
    }

    override fun onClick(v: View) {
        // Dispatches on the clicked view's id: search icon, sort icon, or the back arrow in the
        // search bar.
        if (v.id == R.id.icnSearch) {
            // Show search bar and hide the toolbar
            toolbarLayout?.visibility = View.GONE
            searchLayout?.visibility = View.VISIBLE
            searchEditText!!.requestFocus()
            val imm =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Toggles the soft keyboard so it comes up for the search field that just took focus.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        } else if (v.id == R.id.icnFilter) {
            val anchorView = sortButton!!
            val inflater = LayoutInflater.from(context)
            val popupView = inflater.inflate(R.layout.sort_menu_layout, null)

            // Dismiss any existing popup window
            sortPopup?.dismiss()
            val sortAsc = popupView.findViewById<TextView>(R.id.menu_sort_asc)!!
            val sortDesc = popupView.findViewById<TextView>(R.id.menu_sort_desc)!!
            // Marks the current order as selected in the popup so the active choice is
            // highlighted.
            if (!sortDescending) {
                sortAsc.isSelected = true
                sortDesc.isSelected = false
            } else {
                sortDesc.isSelected = true
                sortAsc.isSelected = false
            }
            sortAsc.setOnClickListener(AscSortListener(sortAsc, sortDesc, this))
            sortDesc.setOnClickListener(DescSortListener(sortDesc, sortAsc, this))
            // A focusable popup, so it takes key input and the back key closes it.
            sortPopup = PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true)
            sortPopup?.elevation = 20f
            // The offsets move the popup 50 px right and 30 px up from the sort icon's bottom-left
            // corner.
            sortPopup?.showAsDropDown(anchorView, 50, -30)
        } else if (v.id == R.id.icnBack) {
            hideKeyboard(activity)
            // Clearing the text fires onTextChanged with an empty query, which restores appList
            // through filterApps.
            searchEditText?.text?.clear()
            searchLayout?.visibility = View.GONE
            toolbarLayout?.visibility = View.VISIBLE
        }
    }
}
