/*
 * Handles a tap on an image row of MediaAdapter, and the shared ImageSelections path list decides
 * what the tap does. If that list is empty and the adapter has a list, ImageDetailActivity opens
 * with the tapped image's path and name. The full item list is handed over through the MediaCache
 * singleton instead of the intent. If the list is not empty, the tap toggles the item's selected
 * flag, row highlight, check icon and its path in the shared list. Exceptions are printed and
 * dropped.
 */
package app.status;

import android.content.Intent;
import android.view.View;

import cache.MediaCache;
import files.ImageSelections;

import com.google.gson.Gson;
import com.cytezo.shareall.R;
import com.cytezo.shareall.model.MediaItem;
import com.cytezo.shareall.ui.detail.ImageDetailActivity;

import java.util.ArrayList;

public final class ImageClickListener implements View.OnClickListener {
    public final MediaAdapter.ItemViewHolder holder;
    public final MediaItem item;
    public final int position;
    public final MediaAdapter adapter;

    public ImageClickListener(MediaAdapter mediaAdapter, int position, MediaItem mediaItem, MediaAdapter.ItemViewHolder itemViewHolder) {
        this.adapter = mediaAdapter;
        this.position = position;
        this.item = mediaItem;
        this.holder = itemViewHolder;
    }

    @Override 
    public final void onClick(View view) {
        MediaItem mediaItem = this.item;
        try {
            ArrayList<String> selectedPaths = ImageSelections.selectedPaths;
            int size = selectedPaths.size();
            int i = this.position;
            MediaAdapter mediaAdapter = this.adapter;
            MediaAdapter.ItemViewHolder itemViewHolder = this.holder;
            if (size == 0) {
                // A null list skips the launch, so the tap does nothing.
                if (mediaAdapter.items != null) {
                    new Gson();
                    mediaAdapter.detailIntent = new Intent(mediaAdapter.context, ImageDetailActivity.class);
                    mediaAdapter.detailIntent.putExtra("isFromStatus", false);
                    mediaAdapter.detailIntent.putExtra("absoluteImgPath", mediaAdapter.items.get(i).imagePath);
                    mediaAdapter.detailIntent.putExtra("imgName", mediaAdapter.items.get(i).imageName);
                    // The list is shared by reference through the singleton, so the detail screen
                    // sees the adapter's own items rather than a serialized copy.
                    MediaCache.getInstance().mediaItems = mediaAdapter.items;
                    // The index is sent as a String here, while the audio and video listeners send
                    // an int. The receiving screen must therefore read it as a string extra.
                    mediaAdapter.detailIntent.putExtra("selectedPos", "" + i);
                    mediaAdapter.context.startActivity(mediaAdapter.detailIntent);
                }
            } else if (mediaItem.isImage) {
                // As in the audio listener, this branch only runs once some image path is already
                // selected, so it never creates the first selection.
                if (!mediaItem.imageSelected) {
                    itemViewHolder.imageSelectFrame.setBackgroundResource(R.color.row_selected);
                    itemViewHolder.imageSelectIcon.setVisibility(View.VISIBLE);
                    mediaItem.imageSelected = true;
                    mediaAdapter.items.set(i, mediaItem);
                    selectedPaths.add(mediaItem.imagePath);
                    return;
                }
                itemViewHolder.imageSelectFrame.setBackgroundResource(R.color.row_unselected);
                itemViewHolder.imageSelectIcon.setVisibility(View.GONE);
                mediaItem.imageSelected = false;
                mediaAdapter.items.set(i, mediaItem);
                selectedPaths.remove(mediaItem.imagePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
