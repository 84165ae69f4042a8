/*
 * Shows status files as thumbnails in a RecyclerView, and each row opens the preview screen
 * through StatusClickListener. Rows come from the ListAdapter's current list, compared by path,
 * while the constructor's status list and isFromStatus flag go unchanged to every click listener.
 * Files ending in .mp4 show a play icon and get a thumbnail from this adapter's own Picasso, and
 * all others load as plain image files through the default Picasso.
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
import com.makeramen.roundedimageview.RoundedImageView
import com.cytezo.shareall.R
import com.squareup.picasso.Picasso
import java.io.File
import java.util.ArrayList
import video.VideoRequestHandler

class StatusListAdapter(
    mContext: FragmentActivity,
    private val status: ArrayList<File>,
    private val isFromStatus: Boolean
) : ListAdapter<File, StatusListAdapter.StatusViewHolder>(FileDiffCallback()) {

    private val mContext: Context = mContext

   private val picasso: Picasso = run {
       // Build Picasso instance; the extra handler serves the "video:" thumbnails
       val picasso = Picasso.Builder(mContext.applicationContext)
           .addRequestHandler(VideoRequestHandler())
           .build()
       picasso
   }


    class StatusViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: RoundedImageView =
            view.findViewById(R.id.container_thumbnail)
        val playIcon: ImageView =
            view.findViewById(R.id.container_iconType)
        val container : LinearLayout = view.findViewById(R.id.container)

    }

    class FileDiffCallback : DiffUtil.ItemCallback<File>() {
        /**
         * Rows match on equal path strings, so the same file reached through two differently
         * written paths counts as two rows.
         */
        override fun areItemsTheSame(oldItem: File, newItem: File): Boolean {
            return oldItem.path == newItem.path
        }

        /**
         * File equality compares pathnames, so for rows already matched by path this returns true,
         * and a file whose bytes changed on disk is not rebound.
         */
        override fun areContentsTheSame(oldItem: File, newItem: File): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val file = getItem(position)
        println("WAStatusListAdapter.onBindViewHolder  $position")


        // The holder itself is passed instead of the position, so the listener reads the row's
        // position at the moment of the tap.
        val clickListner = StatusClickListener(
            mContext, file, status,
            isFromStatus,holder
        )

        holder.container.setOnClickListener(clickListner)

        // Check if it's a video based on file extension
        val isVideo = file.path.endsWith(".mp4")

        println("WAStatusListAdapter.onBindViewHolder 009 ${file.path}")

        val thumbnail: RoundedImageView =  holder.thumbnail
        val playIcon: ImageView =  holder.playIcon

        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // the previous row's icon.
        if (isVideo) {
            playIcon.visibility = View.VISIBLE

            // The scheme prefix sends loading to the added request handler, so /sdcard/x/a.mp4 is
            // requested as video:/sdcard/x/a.mp4.
            picasso.load("video:${file.path}")
                .placeholder(R.drawable.ph_video)
                .into(thumbnail)


        } else {
            playIcon.visibility = View.GONE

            Picasso.get()
                .load(File(file.path))
                .placeholder(R.drawable.ph_image)
                .into(thumbnail)
        }

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.container_saver_list, parent, false)
        return StatusViewHolder(itemView)
    }



}
