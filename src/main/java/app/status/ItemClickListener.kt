/*
 * Click handler that starts the status preview for one item and leaves the full list in the shared
 * MediaCache, so the preview can page through it from the tapped position.
 */
package app.status

import android.content.Context
import android.content.Intent
import android.view.View
import cache.MediaCache
import com.cytezo.shareall.model.MediaItem
import com.cytezo.shareall.ui.detail.StatusPriviewActivity
import java.util.ArrayList

/**
 * Opens the preview for one status read through the picked folder's Uri, along with the whole
 * list (handed on in MediaCache). The Uri twin of StatusClickListener.
 */
internal class ItemClickListener(
    private val context: Context,
    private val item: MediaItem,
    private val items: ArrayList<MediaItem>,
    private val holder: StatusItemAdapter.ItemViewHolder
) : View.OnClickListener {

    override fun onClick(it: View) {
        val intent = Intent(context, StatusPriviewActivity::class.java)
        intent.putExtra("absoluteImgPath", item.uri.toString())
        intent.putExtra("imgName", item.name)
        intent.putExtra("isFromStatus", true)
        // This is set before startActivity, so the list is in place when the preview opens, and it
        // replaces any list from an earlier tap.
        MediaCache.getInstance().statusDocuments = items
        // The position is read when the tap happens, not when the listener was made, and it is
        // sent as text, for example "3".
        intent.putExtra("selectedPos", "" + holder.bindingAdapterPosition)
        context.startActivity(intent)
    }
}
