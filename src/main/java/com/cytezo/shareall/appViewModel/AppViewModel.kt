/*
 * Finds media files by extension across external storage for four kinds, and keeps the Browse
 * list, the counters and the refresh flags in shared preferences. A kind index selects the
 * extension set, the count key and the refresh key, so the three arrays must stay in the same
 * order. Scans queue on one worker thread and reach observers through postValue. refetchIfDeleted
 * rescans only after a detail screen has set that kind's flag.
 */
package com.cytezo.shareall.appViewModel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.format.Formatter
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.cytezo.shareall.model.MediaItem
import utils.PrefsHelper
import java.io.File
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The media found on the phone's storage, shared by the main screen's tabs. Each scan walks the
 * external storage on a worker thread, posts the items (newest first) and stores their number
 * under the TOTAL_* key that the main screen's cards show.
 */
object AppViewModel {
    /**
     * The four kinds index EXTENSIONS, TOTAL_KEYS and REFRESH_KEYS; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    const val DOCUMENTS = 0
    const val IMAGES = 1
    const val VIDEOS = 2
    const val AUDIOS = 3

    /**
     * Entries are lowercase because collect lowercases each extension first, so "IMG.JPG" matches
     * IMAGES.
     */
    private val EXTENSIONS = arrayOf(
        setOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"),
        setOf("jpg", "jpeg", "png", "gif", "webp", "bmp"),
        setOf("mp4", "mkv", "3gp", "webm", "avi", "mov"),
        setOf("mp3", "wav", "m4a", "aac", "ogg", "flac", "amr")
    )
    private val TOTAL_KEYS = arrayOf("TOTAL_DOCS", "TOTAL_IMAGES", "TOTAL_VIDEOS", "TOTAL_AUDIOS")
    /** Set by the detail screens after a delete, so that the list of that kind loads again. */
    private val REFRESH_KEYS = arrayOf("_doc_file_refresh", "IMAGE_FILE_REFRESH", "_video_file_refresh", "_audio_file_refresh")
    /**
     * With a single thread, scans run one at a time in the order asked and never walk storage in
     * parallel.
     */
    private val worker = Executors.newSingleThreadExecutor()

    /** The documents of the Browse tab. */
    @JvmField
    var liveData: MutableLiveData<ArrayList<MediaItem>>? = null

    @JvmStatic
    fun fetchFiles(activity: FragmentActivity) {
        // The LiveData is created on the first call and reused after, so later scans update the
        // same object observers hold.
        val target = liveData ?: MutableLiveData<ArrayList<MediaItem>>().also { liveData = it }
        fetch(activity, DOCUMENTS, target)
    }

    @JvmStatic
    fun fetch(context: Context, kind: Int, target: MutableLiveData<ArrayList<MediaItem>>) {
        // Only the application context is captured by the worker, so a closed activity isn't held
        // while the scan runs.
        val app = context.applicationContext
        worker.execute {
            val files = ArrayList<File>()
            collect(Environment.getExternalStorageDirectory(), EXTENSIONS[kind], files)
            // Sorted by last-modified time, largest first: a file changed today comes before one
            // from last year.
            files.sortByDescending { it.lastModified() }
            val items = ArrayList<MediaItem>()
            files.forEach { items.add(toItem(app, it, kind)) }
            val editor = PrefsHelper(app).editor.putInt(TOTAL_KEYS[kind], items.size)
            if (kind == DOCUMENTS) editor.putBoolean("DOC_BROWSE", true)
            editor.apply()
            // postValue is needed off the main thread. If two scans post before the main thread
            // runs, observers see only the later list.
            target.postValue(items)
        }
    }

    /** Scans again when a detail screen deleted a file of this kind since the last look; the flag is cleared. */
    @JvmStatic
    fun refetchIfDeleted(context: Context, kind: Int, target: MutableLiveData<ArrayList<MediaItem>>) {
        val prefs = PrefsHelper(context)
        if (!prefs.preferences.getBoolean(REFRESH_KEYS[kind], false)) return
        // The flag is cleared before the scan, so a second call made while this scan runs starts
        // no other.
        prefs.editor.putBoolean(REFRESH_KEYS[kind], false).apply()
        fetch(context, kind, target)
    }

    /** Keeps the status folder that the user picked (request 10), with lasting read access. */
    @JvmStatic
    fun persistFolderUri(activity: Activity, uri: Uri) {
        // The grant throws SecurityException when the Uri wasn't given as persistable; that is
        // logged and the path is saved anyway.
        try {
            activity.contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        } catch (e: SecurityException) {
            Log.w("AppViewModel", "No lasting access to $uri", e)
        }
        PrefsHelper(activity).setStatusPath(uri.toString())
    }

    /** Adds the files below [dir] with one of [extensions], in name order, skipping hidden ones. */
    @JvmStatic
    fun collect(dir: File, extensions: Set<String>, out: MutableList<File>) {
        // listFiles gives null for an unreadable folder or a plain file, which ends this branch
        // silently.
        val children = dir.listFiles() ?: return
        // File ordering compares paths, so the walk is alphabetical and depth-first: a/sub/y.pdf,
        // then a/x.pdf, then b.pdf.
        for (child in children.sorted()) {
            // A hidden folder is neither listed nor entered, so nothing under it is found.
            if (child.name.startsWith(".")) continue
            if (child.isDirectory) collect(child, extensions, out)
            else if (child.extension.lowercase(Locale.ROOT) in extensions) out.add(child)
        }
    }

    private fun toItem(context: Context, file: File, kind: Int): MediaItem {
        val item = MediaItem()
        val size = Formatter.formatShortFileSize(context, file.length())
        item.file = file
        item.name = file.name
        item.title = file.name
        when (kind) {
            IMAGES -> {
                item.isImage = true
                item.imagePath = file.path
                item.imageName = file.name
            }
            VIDEOS -> {
                item.isVideo = true
                item.videoPath = file.path
            }
            AUDIOS -> {
                item.isAudio = true
                item.audioPath = file.path
                item.subtitleLeft = size
                // For "song.mp3" this gives "  MP3": two spaces, then the uppercase extension.
                item.subtitleRight = "  " + file.extension.uppercase(Locale.ROOT)
            }
            else -> {
                // Documents, and any kind not matched above, land here.
                item.isDocument = true
                item.size = file.name
                item.sizeSuffix = "  ($size)"
            }
        }
        return item
    }
}
