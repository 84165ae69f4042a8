/*
 * Wraps one mutable value that is read as a List of ListItem by the ResultSource methods and as a
 * byte-array pool by encode, so callers must construct it with the value those methods expect.
 * encode copies an InputStream to a file through a pooled buffer.
 */
package app.io

import android.util.Log
import androidx.work.impl.WorkDatabase
import com.bumptech.glide.load.engine.bitmap_recycle.b_2
import encoder.EncoderOptions
import encoder.FileEncoder
import fetcher.ListFetcher
import fetcher.PagedFetcher
import fetcher.ResultFetcher
import item.ListItem
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.WeakHashMap

class StreamEncoderHolder(var value: Any?) : ResultSource, FileEncoder {

    constructor(kind: Int) : this(
        when (kind) {
            5 -> ArrayList<Any?>()
            else -> WeakHashMap<Any?, Any?>()
        }
    )
    constructor(workDatabase: WorkDatabase) : this(workDatabase as Any)
    constructor() : this(null)

    override fun isConstant(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val items = value as List<ListItem>
        // Unlike AbstractBitmapPool, an empty list gives false here; only exactly one constant
        // item counts as constant.
        return items.size == 1 && items[0].isConstant()
    }

    override fun createFetcher(): ResultFetcher {
        @Suppress("UNCHECKED_CAST")
        val list = value as List<ListItem>
        // Needs a non-empty list because item 0 is read; a constant first item picks PagedFetcher
        // with 1, otherwise ListFetcher.
        return if (list[0].isConstant()) {
            PagedFetcher(list, 1)
        } else {
            ListFetcher(list)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getItems(): List<ListItem> = (value as List<ListItem>)

    override fun encode(input: Any?, file: File, options: EncoderOptions): Boolean {
        var fos: FileOutputStream? = null

        val `is` = input as InputStream
        val pool = value as b_2

        // With a 65536-byte buffer, a 150000-byte stream takes at least three reads before read
        // returns -1.
        val buffer = pool.c(65536, ByteArray::class.java) as ByteArray

        try {
            fos = FileOutputStream(file)

            var read: Int
            while ((`is`.read(buffer).also { read = it }) != -1) {
                fos.write(buffer, 0, read)
            }

            fos.close()
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            return false
        } finally {
            // Closes again on failure paths. fos is still null if opening the file threw, and the
            // buffer goes back to the pool on success and failure alike.
            fos?.let {
                try {
                    it.close()
                } catch (_: IOException) {
                }
            }

            pool.put(buffer)
        }

        return true
    }
}
