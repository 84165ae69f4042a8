/*
 * Handles a tap on an audio row of MediaAdapter, and the shared AudioSelections path list decides
 * what the tap does. If that list is empty, the whole adapter list is serialized to JSON and sent
 * with the tapped index to AudioDetailActivity. Otherwise the tap toggles the item's selected
 * flag, its row highlight and check icon, and adds or removes the item's path in the shared list.
 * Any exception is printed and then dropped.
 */
package app.status;

import android.content.Intent;
import android.view.View;

import files.AudioSelections;

import com.google.gson.Gson;
import com.cytezo.shareall.R;
import com.cytezo.shareall.model.MediaItem;
import com.cytezo.shareall.ui.detail.AudioDetailActivity;

import java.util.ArrayList;

public final class AudioClickListener implements View.OnClickListener {
    public final MediaAdapter.ItemViewHolder holder;
    public final MediaItem item;
    public final int position;
    public final MediaAdapter adapter;

    public AudioClickListener(MediaAdapter mediaAdapter, int position, MediaItem mediaItem, MediaAdapter.ItemViewHolder itemViewHolder) {
        this.adapter = mediaAdapter;
        this.position = position;
        this.item = mediaItem;
        this.holder = itemViewHolder;
    }

    @Override 
    public final void onClick(View view) {
        MediaItem mediaItem = this.item;
        try {
            ArrayList<String> selectedPaths = AudioSelections.selectedPaths;
            int size = selectedPaths.size();
            int i = this.position;
            MediaAdapter mediaAdapter = this.adapter;
            MediaAdapter.ItemViewHolder itemViewHolder = this.holder;
            // The mode comes only from the shared list size, so a tap here never adds the first
            // path. It toggles selection only once another path is already selected.
            if (size == 0) {
                Gson gson = new Gson();
                mediaAdapter.detailIntent = new Intent(mediaAdapter.context, AudioDetailActivity.class);
                mediaAdapter.detailIntent.putExtra("audio_allList", gson.toJson(mediaAdapter.items));
                mediaAdapter.detailIntent.putExtra("selectedPos", i);
                mediaAdapter.context.startActivity(mediaAdapter.detailIntent);
            } else if (mediaItem.isAudio) {
                if (!mediaItem.audioSelected) {
                    itemViewHolder.audioSelectFrame.setBackgroundResource(R.color.row_selected);
                    itemViewHolder.audioSelectIcon.setVisibility(View.VISIBLE);
                    mediaItem.audioSelected = true;
                    // The same instance is written back at index i. The flag change is already
                    // visible through the shared reference, and set only keeps the list slot
                    // consistent.
                    mediaAdapter.items.set(i, mediaItem);
                    selectedPaths.add(mediaItem.audioPath);
                    return;
                }
                itemViewHolder.audioSelectFrame.setBackgroundResource(R.color.row_unselected);
                itemViewHolder.audioSelectIcon.setVisibility(View.GONE);
                mediaItem.audioSelected = false;
                mediaAdapter.items.set(i, mediaItem);
                // remove(Object) drops the first equal path string. This relies on each selected
                // path having been added once by the branch above.
                selectedPaths.remove(mediaItem.audioPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
