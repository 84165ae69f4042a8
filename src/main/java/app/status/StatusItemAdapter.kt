/*
 * Shows media items as thumbnails in a RecyclerView. Rows come from the ListAdapter's current
 * list, compared by ItemDiffCallback, while the constructor's items list is only handed to each
 * row's click listener. Binding picks the loader by path: .mp4 items show a play icon and get a
 * Glide thumbnail, and all others hide the icon and load through the default Picasso instance.
 */
package app.status

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.cytezo.shareall.R
import com.squareup.picasso.Picasso
import com.cytezo.shareall.model.MediaItem
import java.util.ArrayList
import video.VideoRequestHandler

class StatusItemAdapter(
    mContext: FragmentActivity,
    private val items: ArrayList<MediaItem>,
) : ListAdapter<MediaItem, StatusItemAdapter.ItemViewHolder>(ItemDiffCallback()) {

    private val mContext: Context = mContext

   private val picasso: Picasso = run {
       // Build Picasso instance
       val picasso = Picasso.Builder(mContext.applicationContext)
           .addRequestHandler(VideoRequestHandler())
           .build()
       picasso
   }


    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: RoundedImageView =
            view.findViewById(R.id.container_thumbnail)
        val playIcon: ImageView =
            view.findViewById(R.id.container_iconType)
        val container : LinearLayout = view.findViewById(R.id.container)

    }

    class ItemDiffCallback : DiffUtil.ItemCallback<MediaItem>() {
        /**
         * Two items are the same row when their URIs have equal paths, so URIs that differ only in
         * scheme still count as one row.
         */
        override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            return oldItem.uri.path == newItem.uri.path
        }

        /**
         * Relies on MediaItem's own equals to decide whether a matched row must be rebound.
         */
        override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        println("WAStatusListAdapter.onBindViewHolder  $position")


        // A new listener is made on each bind, so it always carries the item now shown in this
        // reused holder.
        val clickListner = ItemClickListener(
            mContext, item, items,
            holder
        )

        holder.container.setOnClickListener(clickListner)

        // Check if it's a video based on file extension
        val isVideo = item.uri.path!!.endsWith(".mp4")

        println("WAStatusListAdapter.onBindViewHolder 009 ${item.uri.path}")

        val thumbnail: RoundedImageView =  holder.thumbnail
        val playIcon: ImageView =  holder.playIcon

        // Both branches set the play icon's visibility because holders are reused, and skipping
        // one would leave the previous row's icon state.
        if (isVideo) {
            playIcon.visibility = View.VISIBLE

            Glide.with(mContext)
                .load(item.uri)
                .centerCrop()
                .into(thumbnail)


        } else {
            playIcon.visibility = View.GONE

            Picasso.get()
                .load(item.uri)
                .placeholder(R.drawable.ph_image)
                .into(thumbnail)
        }

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.container_saver_list, parent, false)
        return ItemViewHolder(itemView)
    }



}
