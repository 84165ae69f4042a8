/*
 * Flattens a list of duplicate groups into one RecyclerView list, where each group takes a title
 * row plus one row per photo. It maps every list position back to a group and a photo index.
 * Binding shows each photo's size or the best label. A tap flips the photo's selected flag and
 * asks the fragment to update the delete button, and the fragment reads the selection back to
 * delete.
 */
package com.cytezo.shareall.duplicatephoto;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.shareall.R;
import com.cytezo.shareall.duplicatephoto.PhotoModels.PhotoGroup;
import com.cytezo.shareall.duplicatephoto.PhotoModels.PhotoItem;

import java.util.ArrayList;
import java.util.List;

import app.ui.PhotoViewHolder;
import app.ui.ScreenMetrics;
import app.ui.ThumbnailLoadTask;
import app.ui.TitleViewHolder;

/**
 * One section per group of duplicates: a title row, then the group's photos three to a row.
 * The counters are filled by FindBestPicturesTask.
 */
public final class CountSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types come from locate, and the fragment's span lookup uses isTitle to give
     * titles a full row.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_PHOTO = 1;

    public final DuplicatePhotoFragment listFragment;
    /**
     * The list starts empty, so before setGroups there are no rows.
     */
    public List<PhotoGroup> groups = new ArrayList<>();
    /** Set once the best photo of each group is known: all others start selected. */
    public boolean bestPicturesSelected;
    public int totalPhotos;
    public int duplicateCount;
    public long duplicateSize;
    public int sectionCount;

    public CountSectionAdapter(DuplicatePhotoFragment listFragment) {
        this.listFragment = listFragment;
    }

    public void setGroups(List<PhotoGroup> groups) {
        this.groups = groups;
        // sectionCount follows the group list on every set, including when the fragment passes the
        // same list back after a delete.
        sectionCount = groups.size();
        notifyDataSetChanged();
    }

    /** {group, index in group}, index -1 for the group's title row. */
    private int[] locate(int position) {
        // Walks the groups, subtracting each group's rows. With groups of 2 and 3 photos, position
        // 0 is {0,-1}, 2 is {0,1}, 3 is {1,-1} and 4 is {1,0}. A position past the last row
        // throws. Each call is linear in the number of groups and runs for every bind and span
        // lookup.
        for (int g = 0; g < groups.size(); g++) {
            int rows = 1 + groups.get(g).photos.size();
            if (position < rows) {
                return new int[]{g, position - 1};
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException();
    }

    public boolean isTitle(int position) {
        return locate(position)[1] < 0;
    }

    public List<PhotoItem> selectedPhotos() {
        List<PhotoItem> selected = new ArrayList<>();
        for (PhotoGroup group : groups) {
            for (PhotoItem photo : group.photos) {
                if (photo.selected) {
                    selected.add(photo);
                }
            }
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        // Must agree with locate: one title plus the photos of each group. Groups of 2 and 3
        // photos give 7 rows.
        int count = 0;
        for (PhotoGroup group : groups) {
            count += 1 + group.photos.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return isTitle(position) ? TYPE_TITLE : TYPE_PHOTO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            return new TitleViewHolder(inflater.inflate(R.layout.item_photo_title, parent, false));
        }
        return new PhotoViewHolder(inflater.inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        PhotoGroup group = groups.get(at[0]);
        // The title shows the group number counting from 1 and the group's photo count.
        if (at[1] < 0) {
            ((TitleViewHolder) holder).title.setText(holder.itemView.getContext()
                    .getString(R.string.duplicate_group_title, at[0] + 1, group.photos.size()));
            return;
        }
        final PhotoItem photo = group.photos.get(at[1]);
        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        // The best photo shows a label instead of its size.
        photoHolder.label.setText(photo.best
                ? holder.itemView.getContext().getString(R.string.duplicate_best)
                : Formatter.formatShortFileSize(holder.itemView.getContext(), photo.size));
        photoHolder.checkBox.setChecked(photo.selected);
        // The thumbnail width is a third of the screen less 10, to fit the three-column grid. A
        // load starts on every bind, recycled rows included.
        new ThumbnailLoadTask(photoHolder.thumbnail, ScreenMetrics.screenWidth / 3 - 10).execute(photo.path);
        photoHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the PhotoItem, not the view, so it survives recycling.
                // showSelection then updates the delete button's count.
                photo.selected = !photo.selected;
                photoHolder.checkBox.setChecked(photo.selected);
                listFragment.showSelection();
            }
        });
    }
}
