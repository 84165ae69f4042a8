/*
 * Opens the preview screen for a tapped status file. It packs the file's path and name, the full
 * list as Gson JSON and the source flag into an Intent, and also leaves the list on the MediaCache
 * singleton.
 */
package app.status

import android.content.Context
import android.content.Intent
import android.view.View
import cache.MediaCache
import com.google.gson.Gson
import com.cytezo.shareall.ui.detail.StatusPriviewActivity
import java.io.File
import java.util.ArrayList

internal class StatusClickListener(
    private val context: Context,
    private val file: File,
    private val statusList: ArrayList<File>,
    private val isFromStatus: Boolean,
   private val holder:  StatusListAdapter.StatusViewHolder
) : View.OnClickListener {

     override fun onClick(it: View) {

        val gson = Gson()

         val intent = Intent(context, StatusPriviewActivity::class.java)
        intent.putExtra("absoluteImgPath", file.path)
        intent.putExtra("video_allList", gson.toJson(statusList))
        intent.putExtra("imgName",file.name)
        intent.putExtra("isFromStatus",isFromStatus)

         MediaCache.getInstance().statusFiles = statusList

         // Position is read when the row is tapped, not when it is bound, and is sent as a String,
         // so row 3 becomes "3".
         intent.putExtra("selectedPos",""+holder.position)
        context.startActivity(intent)
    }
}
