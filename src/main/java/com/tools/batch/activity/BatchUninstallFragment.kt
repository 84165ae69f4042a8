/*
 * Runs a batch uninstall in three steps. loadApps reads and sorts the user apps on a background
 * thread and hands them to BatchUninstallAdapter on the main thread; the adapter reports each
 * toggle through the lambda given to it, which calls onSelectionCleared to update the count and
 * the button. The button copies the checked package names into pendingUninstalls. uninstallNext
 * then launches one uninstall at a time, each result starting the next, until the queue is empty
 * and loadApps reloads the list.
 */
package com.tools.batch.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytezo.shareall.R
import com.tools.batch.adapter.BatchUninstallAdapter
import utils.AppUtils

/**
 * Lists the installed user apps; the checked ones are uninstalled one after another through the
 * system's uninstall screen, then the list is read again.
 */
class BatchUninstallFragment : Fragment() {
    var batchUninstallAdapter: BatchUninstallAdapter? = null

    /** Every listed app: the list shown again when a selection is cleared. */
    var unSelectedList: ArrayList<ApplicationInfo>? = null
    private var countText: TextView? = null
    private var emptyText: TextView? = null
    private var uninstallButton: Button? = null
    /**
     * Package names still to uninstall, taken from the front one at a time.
     */
    private val pendingUninstalls = ArrayDeque<String>()
    /**
     * Declared as a property so it is registered while the fragment is constructed, as
     * registerForActivityResult requires; every result, confirmed or cancelled, moves on to the
     * next package.
     */
    private val uninstallLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { uninstallNext() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_batch_uninstall, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        countText = view.findViewById(R.id.batchCountText)
        emptyText = view.findViewById(R.id.batchEmptyText)
        uninstallButton = view.findViewById(R.id.batchUninstallButton)
        // The adapter calls this lambda after every toggle, so the count and the button follow
        // each change.
        val adapter = BatchUninstallAdapter { onSelectionCleared() }
        batchUninstallAdapter = adapter
        val list = view.findViewById<RecyclerView>(R.id.batchList)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        uninstallButton?.setOnClickListener {
            // Clearing first drops any names left over from an earlier run that did not finish.
            pendingUninstalls.clear()
            adapter.selectedList.forEach { pendingUninstalls.add(it.packageName) }
            uninstallNext()
        }
        loadApps()
    }

    /** Reads the installed user apps off the main thread and shows them sorted by name. */
    fun loadApps() {
        // The application context is what the worker thread uses, so the fragment itself is not
        // held; a detached fragment loads nothing.
        val context = context?.applicationContext ?: return
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            val pm = context.packageManager
            // Sorted by label in lower case, so "beta" and "Alpha" come out as Alpha, beta.
            val apps = AppUtils.userApps(context).sortedBy { pm.getApplicationLabel(it).toString().lowercase() }
            Handler(Looper.getMainLooper()).post {
                // A result that arrives after the view is gone changes nothing.
                val adapter = batchUninstallAdapter ?: return@post
                if (view == null) return@post
                unSelectedList = ArrayList(apps)
                adapter.appList = ArrayList(apps)
                // The check states are rebuilt at the new size and the selection is emptied,
                // keeping checkedStates as long as appList after apps have been removed.
                adapter.checkedStates = BooleanArray(apps.size)
                adapter.selectedList.clear()
                adapter.notifyDataSetChanged()
                emptyText?.visibility = if (apps.isEmpty()) View.VISIBLE else View.GONE
                onSelectionCleared()
            }
        }
    }

    /** Shows the number of checked apps; the button only works with one or more. */
    fun onSelectionCleared() {
        val count = batchUninstallAdapter?.selectedList?.size ?: 0
        countText?.text = getString(R.string.batch_selected_count, count)
        uninstallButton?.isEnabled = count > 0
    }

    private fun uninstallNext() {
        // An empty queue means every chosen app has been handled, so the list is read again to
        // drop the removed ones.
        val pkgName = pendingUninstalls.removeFirstOrNull()
        if (pkgName == null) {
            loadApps()
            return
        }
        val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:$pkgName"))
        // EXTRA_RETURN_RESULT makes the uninstall screen return a result, and the launcher's
        // callback needs that result to go on.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
        uninstallLauncher.launch(intent)
    }
}
