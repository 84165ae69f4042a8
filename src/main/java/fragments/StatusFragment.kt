/*
 * Picks one of two panels each time the tab resumes: the permission panel with its grant button,
 * or the status grid. On Android 11 and up it reads the folder Uri saved in PrefsHelper through
 * DocumentsContract; below that, StatusLoader lists statusFolder on disk. Both paths keep only
 * names that pass isStatus, build a fresh adapter and toggle the empty text. After the picker
 * result is stored, the next resume shows the statuses.
 */
package fragments

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.status.StatusItemAdapter
import app.status.StatusListAdapter
import com.cytezo.shareall.R
import com.cytezo.shareall.model.MediaItem
import utils.PrefsHelper
import java.io.File
import java.util.Locale

/**
 * The Status tab: the chat app's statuses (images and .mp4 videos). From Android 11 they are read
 * through the folder that the user picked (request 10, stored as the status path); before, straight
 * from [statusFolder].
 */
class StatusFragment : Fragment() {
    @JvmField var detailOpen = false
    lateinit var mainLayout: View
    lateinit var headerLayout: View
    lateinit var previewLayout: View
    lateinit var previewActions: View
    lateinit var permissionLayout: View
    lateinit var statusLayout: View
    lateinit var grantAccessButton: View
    private lateinit var recycler: RecyclerView
    private lateinit var emptyText: View
    /**
     * Made in onCreateView; onResume and loadStatuses read it with !!, so they need the view to
     * exist first.
     */
    @JvmField var prefs: PrefsHelper? = null
    @JvmField var statusFolder = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses")
    @JvmField val statusLoader = StatusLoader()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_status, container, false)
        mainLayout = v.findViewById(R.id.mainLayout)
        headerLayout = v.findViewById(R.id.headerLayout)
        previewLayout = v.findViewById(R.id.previewLayout)
        previewActions = v.findViewById(R.id.previewActions)
        permissionLayout = v.findViewById(R.id.permissionLayout)
        statusLayout = v.findViewById(R.id.statusLayout)
        grantAccessButton = v.findViewById(R.id.grantAccessButton)
        recycler = v.findViewById(R.id.status_recycler)
        emptyText = v.findViewById(R.id.status_empty)
        recycler.layoutManager = GridLayoutManager(activity, 3)
        prefs = PrefsHelper(requireContext())
        return v
    }

    /** Reloads on each return, so a folder picked meanwhile shows its statuses. */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // NA is PrefsHelper's value for no saved folder, so any other string is taken as a
            // granted tree Uri.
            if (prefs!!.getStatusPath() != "NA") {
                permissionLayout.visibility = View.GONE
                statusLayout.visibility = View.VISIBLE
                loadStatuses()
            } else {
                permissionLayout.visibility = View.VISIBLE
                statusLayout.visibility = View.GONE
                grantAccessButton.setOnClickListener(GrantAccessClickListener(this))
            }
        } else {
            permissionLayout.visibility = View.GONE
            statusLayout.visibility = View.VISIBLE
            statusLoader.load(statusFolder, true)
        }
    }

    /** Lists the picked folder's statuses through its document Uri. */
    fun loadStatuses() {
        val tree = Uri.parse(prefs!!.getStatusPath())
        // Builds the Uri of the tree's direct children, rooted at the tree's own document id.
        val children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
        // Id first, then name, matching the column indexes 0 and 1 read below.
        val projection = arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME)
        val items = ArrayList<MediaItem>()
        // A null cursor skips the loop and leaves the list empty; use closes the cursor after the
        // loop.
        requireContext().contentResolver.query(children, projection, null, null, null)?.use { c ->
            while (c.moveToNext()) {
                // Rows without a display name are skipped.
                val name = c.getString(1) ?: continue
                if (!isStatus(name)) continue
                val item = MediaItem()
                // Built under the same tree, so the access granted on the tree covers each child.
                item.uri = DocumentsContract.buildDocumentUriUsingTree(tree, c.getString(0))
                item.name = name
                items.add(item)
            }
        }
        // A new adapter replaces the old one on every load.
        val adapter = StatusItemAdapter(requireActivity(), items)
        recycler.adapter = adapter
        adapter.submitList(items)
        emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun isStatus(name: String): Boolean {
        // The root locale keeps case folding the same in every language, e.g. PHOTO.JPG and
        // clip.mp4 pass while note.txt does not.
        val lower = name.lowercase(Locale.ROOT)
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".mp4")
    }

    /** Lists the statuses of a folder on storage. */
    inner class StatusLoader {
        /**
         * Keeps plain files that pass isStatus, newest first by lastModified; a missing or
         * unreadable folder makes listFiles return null, which gives an empty list.
         */
        fun load(folder: File, isFromStatus: Boolean) {
            val files = ArrayList<File>()
            folder.listFiles()?.filter { it.isFile && isStatus(it.name) }?.sortedByDescending { it.lastModified() }
                ?.let { files.addAll(it) }
            val adapter = StatusListAdapter(requireActivity(), files, isFromStatus)
            recycler.adapter = adapter
            adapter.submitList(files)
            emptyText.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
