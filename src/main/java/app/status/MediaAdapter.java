/*
 * Binds a mixed list of media items, namely video, audio, image and document, into one shared row
 * layout that holds four containers. Only the container that fits the item is shown. Each bind
 * attaches fresh click listeners that capture the row index, item and holder. Three of them toggle
 * selection flags on the items and keep the shared selection path lists in step, and
 * clearSelections later undoes this. The items list and detailIntent are public and are written by
 * those listeners.
 */
package app.status;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cytezo.shareall.R;
import com.cytezo.shareall.model.MediaItem;
import com.squareup.picasso.Picasso;

import files.AudioSelections;
import files.ImageSelections;
import files.VideoSelections;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public final class MediaAdapter extends RecyclerView.Adapter {
    /**
     * The constructor casts this to an Activity, so any other Context fails with
     * ClassCastException.
     */
    public final Context context;
    /**
     * Click listeners write into this list with set, and ImageClickListener passes it to
     * MediaCache. After replacing or changing it from outside, call notifyDataSetChanged.
     */
    public List<MediaItem> items;
    /**
     * Holds the last intent built by a click listener, and each detail launch overwrites it.
     */
    public Intent detailIntent;

    /**
     * Fields are named for the row type whose views they hold; some layout ids are not. For
     * example, videoSelectFrame holds R.id.audio_select_frame.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageSelectIcon;
        public LinearLayout audioContainer;
        public LinearLayout documentContainer;
        public LinearLayout videoContainer;
        public FrameLayout audioSelectFrame;
        public ImageView audioSelectIcon;
        public RoundedImageView videoThumb;
        public ImageView videoPlayIcon;
        public ImageView videoSelectIcon;
        public RoundedImageView imageThumb;
        public LinearLayout imageContainer;
        public ImageView imagePlaceholder;
        public ImageView documentIcon;
        public FrameLayout imageSelectFrame;
        public FrameLayout videoSelectFrame;
        public TextView titleText;
        public TextView subtitleText;
        public TextView sizeText;

        public ItemViewHolder(View view) {
            super(view);
        }
    }

    public MediaAdapter(Context context, ArrayList<MediaItem> arrayList) {
        this.context = context;
        this.items = arrayList;
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(new Point());
    }

    /**
     * Clears every item's selection flag and removes that item's path from the shared list for its
     * type, then rebinds all rows. The checks run image first, then audio, then video. An item
     * flagged as an image is therefore never checked as audio or video, even when its image flag
     * is already clear. Paths from items outside this list stay in the shared lists.
     */
    public final void clearSelections() {
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            MediaItem next = (MediaItem) it.next();
            if (next.isImage) {
                if (next.imageSelected) {
                    next.imageSelected = false;
                    ImageSelections.selectedPaths.remove(next.imagePath);
                }
            } else if (next.isAudio) {
                if (next.audioSelected) {
                    next.audioSelected = false;
                    AudioSelections.selectedPaths.remove(next.audioPath);
                }
            } else if (next.isVideo && next.videoSelected) {
                next.videoSelected = false;
                VideoSelections.selectedPaths.remove(next.videoPath);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Exactly one container is made visible, chosen in the order video, audio, image, document. An
     * item with none of these flags changes no visibility, so it keeps whatever the recycled view
     * showed before.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int ix) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Context context = this.context;
        MediaItem item = this.items.get(ix);
        if ((this.items.get(ix).isVideo)) {
            itemViewHolder.audioContainer.setVisibility(View.GONE);
            itemViewHolder.videoContainer.setVisibility(View.VISIBLE);
            itemViewHolder.imageContainer.setVisibility(View.GONE);
            itemViewHolder.documentContainer.setVisibility(View.GONE);
            if (item.videoPath != null) {
                try {
                    String videoPath = item.videoPath;
                    // Glide loads asynchronously, so this catch only sees errors thrown while the
                    // request is being set up. Those errors leave the ph_video drawable as the
                    // thumbnail background.
                    Glide.with(context).load(videoPath).centerCrop().into(itemViewHolder.videoThumb);
                } catch (Exception e) {

                    itemViewHolder.videoThumb.setBackground(context.getResources().getDrawable(R.drawable.ph_video));
                }
                itemViewHolder.videoPlayIcon.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.videoPlayIcon.setVisibility(View.VISIBLE);
            }
            if (item.videoSelected) {
                itemViewHolder.videoSelectFrame.setBackgroundResource(R.color.row_selected);
                itemViewHolder.videoSelectIcon.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.videoSelectFrame.setBackgroundResource(R.color.row_unselected);
                itemViewHolder.videoSelectIcon.setVisibility(View.GONE);
            }
        } else if (item.isAudio) {
            itemViewHolder.audioContainer.setVisibility(View.VISIBLE);
            itemViewHolder.videoContainer.setVisibility(View.GONE);
            itemViewHolder.imageContainer.setVisibility(View.GONE);
            itemViewHolder.documentContainer.setVisibility(View.GONE);
            // The two subtitle parts are joined directly, with no separator added.
            String subtitle = item.subtitleLeft + item.subtitleRight;
            itemViewHolder.subtitleText.setText(subtitle);
            itemViewHolder.titleText.setText(item.title);
            if (item.audioSelected) {
                itemViewHolder.audioSelectFrame.setBackgroundResource(R.color.row_selected);
                itemViewHolder.audioSelectIcon.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.audioSelectFrame.setBackgroundResource(R.color.row_unselected);
                itemViewHolder.audioSelectIcon.setVisibility(View.GONE);
            }
        } else if (item.isImage) {
            itemViewHolder.audioContainer.setVisibility(View.GONE);
            itemViewHolder.videoContainer.setVisibility(View.GONE);
            itemViewHolder.imageContainer.setVisibility(View.VISIBLE);
            itemViewHolder.documentContainer.setVisibility(View.GONE);
            // With a path, Picasso shows ph_image until the file loads. Without one, the separate
            // placeholder view is shown, and the thumb is made INVISIBLE so it still takes up its
            // space.
            if (item.imagePath != null) {
                Picasso.get().load(new File(item.imagePath)).placeholder(R.drawable.ph_image).into(itemViewHolder.imageThumb);
                itemViewHolder.imagePlaceholder.setVisibility(View.GONE);
                itemViewHolder.imageThumb.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.imagePlaceholder.setVisibility(View.VISIBLE);
                itemViewHolder.imageThumb.setVisibility(View.INVISIBLE);
            }
            if (item.imageSelected) {
                itemViewHolder.imageSelectFrame.setBackgroundResource(R.color.row_selected);
                itemViewHolder.imageSelectIcon.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.imageSelectFrame.setBackgroundResource(R.color.row_unselected);
                itemViewHolder.imageSelectIcon.setVisibility(View.GONE);
            }
        } else if (item.isDocument) {
            itemViewHolder.audioContainer.setVisibility(View.GONE);
            itemViewHolder.videoContainer.setVisibility(View.GONE);
            itemViewHolder.imageContainer.setVisibility(View.GONE);
            itemViewHolder.documentContainer.setVisibility(View.VISIBLE);
            // sizeOnly shows the size alone. Otherwise the size is followed directly by the
            // suffix, with no space added.
            if (item.sizeOnly) {
                itemViewHolder.sizeText.setText("" + item.size);
            } else {
                itemViewHolder.sizeText.setText((item.size + item.sizeSuffix));
            }
            // Extension icons are chosen only when a suffix is set. Extensions not listed below
            // get the same icon as a document without a suffix.
            if (item.sizeSuffix != null) {
                // This reads item.file, so a document with a suffix must have a file set. An
                // extension such as "PDF" still matches "pdf" because every comparison below
                // ignores case.
                String extension = FilenameUtils.getExtension(item.file.getPath());
                Log.d("TAG", "onBindViewHolder: >>>" + item.file.getPath());
                Log.d("TAG", "onBindViewHolder: >>>" + extension);
                if (extension.equalsIgnoreCase("pdf")) {
                    itemViewHolder.documentIcon.setBackgroundResource(R.drawable.doc_pdf);
                } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                    itemViewHolder.documentIcon.setBackgroundResource(R.drawable.doc_word);
                } else {
                    if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                        itemViewHolder.documentIcon.setBackgroundResource(R.drawable.doc_excel);
                    } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                        itemViewHolder.documentIcon.setBackgroundResource(R.drawable.doc_ppt);
                    } else {
                        itemViewHolder.documentIcon.setBackgroundResource(R.drawable.doc_other);
                    }
                }
            } else {
                itemViewHolder.documentIcon.setBackgroundResource(R.drawable.doc_other);
            }
        }
        // Listeners are rebuilt on every bind, so a recycled holder never keeps an older index or
        // item. All four are attached whatever the row type, but a GONE container cannot receive
        // taps.
        itemViewHolder.imageContainer.setOnClickListener(new ImageClickListener(this, ix, item, itemViewHolder));
        itemViewHolder.audioContainer.setOnClickListener(new AudioClickListener(this, ix, item, itemViewHolder));
        itemViewHolder.videoContainer.setOnClickListener(new VideoClickListener(this, ix, item, itemViewHolder));
        itemViewHolder.documentContainer.setOnClickListener(new OpenFileClickListener(this, ix));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the row root's own layout params are not applied.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.media_list_item, null);
        ItemViewHolder itemViewHolder = new ItemViewHolder(inflate);
        itemViewHolder.videoContainer = inflate.findViewById(R.id.videoContainer);
        itemViewHolder.audioContainer = inflate.findViewById(R.id.audioContainer);
        itemViewHolder.imageContainer = inflate.findViewById(R.id.imageContainer);
        itemViewHolder.documentContainer = inflate.findViewById(R.id.documentContainer);
        itemViewHolder.videoThumb = inflate.findViewById(R.id.image_videoImage);
        itemViewHolder.titleText = inflate.findViewById(R.id.text_video_title);
        itemViewHolder.subtitleText = inflate.findViewById(R.id.text_video_subtitle);
        itemViewHolder.imageThumb = inflate.findViewById(R.id.image_imageImage);
        itemViewHolder.sizeText = inflate.findViewById(R.id.text_image_size);
        itemViewHolder.videoPlayIcon = inflate.findViewById(R.id.icon_play_video);
        itemViewHolder.imagePlaceholder = inflate.findViewById(R.id.ic_img_placeholder);
        itemViewHolder.documentIcon = inflate.findViewById(R.id.image_document);
        CardView cardView = inflate.findViewById(R.id.view_raw_main);
        // The click listeners and onBindViewHolder both use these frame and icon fields. Changing
        // which id feeds a field here changes which view each row type highlights.
        itemViewHolder.imageSelectIcon = inflate.findViewById(R.id.image_select_audio);
        itemViewHolder.imageSelectFrame = inflate.findViewById(R.id.video_select_frame);
        itemViewHolder.videoSelectIcon = inflate.findViewById(R.id.image_select_video);
        itemViewHolder.videoSelectFrame = inflate.findViewById(R.id.audio_select_frame);
        itemViewHolder.audioSelectIcon = inflate.findViewById(R.id.image_select_image);
        itemViewHolder.audioSelectFrame = inflate.findViewById(R.id.image_select_frame);
        return itemViewHolder;
    }
}
