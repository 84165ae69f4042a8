/*
 * Handles a tap on a video row of MediaAdapter, and the shared VideoSelections path list decides
 * what the tap does. If that list is empty, the whole adapter list is serialized to JSON and sent
 * with the tapped index as an int to VideoDetailActivity. Otherwise the tap toggles the item's
 * selected flag, the row highlight and check icon, and adds or removes the video path in the
 * shared list. Exceptions are printed and dropped.
 */
package app.status;

import android.content.Intent;
import android.view.View;

import files.VideoSelections;

import com.google.gson.Gson;
import com.cytezo.shareall.R;
import com.cytezo.shareall.model.MediaItem;
import com.cytezo.shareall.ui.detail.VideoDetailActivity;

import java.util.ArrayList;

public final class VideoClickListener implements View.OnClickListener {
    public final MediaItem item;
    public final int position;
    public final MediaAdapter adapter;
    public final MediaAdapter.ItemViewHolder holder;

    public VideoClickListener(MediaAdapter mediaAdapter, int position, MediaItem mediaItem, MediaAdapter.ItemViewHolder itemViewHolder) {
        this.adapter = mediaAdapter;
        this.position = position;
        this.item = mediaItem;
        this.holder = itemViewHolder;
    }

    @Override 
    public final void onClick(View view) {
        MediaItem mediaItem = this.item;
        try {
            ArrayList<String> selectedPaths = VideoSelections.selectedPaths;
            int size = selectedPaths.size();
            int i = this.position;
            MediaAdapter mediaAdapter = this.adapter;
            MediaAdapter.ItemViewHolder itemViewHolder = this.holder;
            // Selection mode is inferred only from the shared list size, so a tap here never makes
            // the first selection. Once some video path is selected, taps toggle instead of
            // opening the detail screen.
            if (size == 0) {
                Gson gson = new Gson();
                mediaAdapter.detailIntent = new Intent(mediaAdapter.context, VideoDetailActivity.class);
                mediaAdapter.detailIntent.putExtra("video_allList", gson.toJson(mediaAdapter.items));
                mediaAdapter.detailIntent.putExtra("selectedPos", i);
                mediaAdapter.context.startActivity(mediaAdapter.detailIntent);
            } else if (mediaItem.isVideo) {
                if (!mediaItem.videoSelected) {
                    // videoSelectFrame is bound to the frame that MediaAdapter wires for video
                    // rows, so this highlight matches what onBindViewHolder draws on the next
                    // rebind.
                    itemViewHolder.videoSelectFrame.setBackgroundResource(R.color.row_selected);
                    itemViewHolder.videoSelectIcon.setVisibility(View.VISIBLE);
                    mediaItem.videoSelected = true;
                    mediaAdapter.items.set(i, mediaItem);
                    selectedPaths.add(mediaItem.videoPath);
                    return;
                }
                itemViewHolder.videoSelectFrame.setBackgroundResource(R.color.row_unselected);
                itemViewHolder.videoSelectIcon.setVisibility(View.GONE);
                mediaItem.videoSelected = false;
                mediaAdapter.items.set(i, mediaItem);
                // remove(Object) drops one equal path string, which matches the single add made
                // when the item was selected.
                selectedPaths.remove(mediaItem.videoPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
