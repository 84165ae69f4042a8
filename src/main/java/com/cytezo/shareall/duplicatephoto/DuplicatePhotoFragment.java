/*
 * Runs the duplicate-photo screen. On each view creation it lists the images in storage on a pool
 * thread, groups equal files with PhotoModels and hands the groups to CountSectionAdapter on the
 * main thread. Counter updates and the best-photo pass run as tasks posted in order to the main
 * looper. The delete button asks for confirmation, removes the chosen files, drops groups that
 * lost their twins and counts again.
 */
package com.cytezo.shareall.duplicatephoto;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.shareall.R;
import com.cytezo.shareall.appViewModel.AppViewModel;
import com.cytezo.shareall.duplicatephoto.PhotoModels.PhotoGroup;
import com.cytezo.shareall.duplicatephoto.PhotoModels.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.ui.CountUpdateTask;
import app.ui.FindBestPicturesTask;
import app.ui.MediaScanHelper;

/**
 * Scans the photos in storage for duplicates, keeps the largest of each group and offers to
 * delete the others.
 */
public final class DuplicatePhotoFragment extends Fragment {
    /**
     * The set is lowercase only, since collect lowercases each file's extension before the lookup.
     */
    private static final Set<String> IMAGE_TYPES = new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic"));

    public TextView countText;
    public TextView totalText;
    public CountSectionAdapter adapter;
    public View progressLayout;
    public View emptyLayout;
    public View resultLayout;
    private TextView summaryText;
    private Button deleteButton;
    /**
     * Holds the number of images the last scan found, lowered by one per deleted file;
     * FindBestPicturesTask receives it.
     */
    private int scannedCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_duplicate_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countText = view.findViewById(R.id.countText);
        totalText = view.findViewById(R.id.totalText);
        progressLayout = view.findViewById(R.id.progressLayout);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        resultLayout = view.findViewById(R.id.resultLayout);
        summaryText = view.findViewById(R.id.duplicateSummary);
        deleteButton = view.findViewById(R.id.deleteButton);
        adapter = new CountSectionAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title spans all three columns, so every group's photos start on a fresh row.
                return adapter.isTitle(position) ? 3 : 1;
            }
        });
        RecyclerView list = view.findViewById(R.id.duplicateList);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        // A new scan begins each time the view is created, for example on return from the back
        // stack.
        startScan();
    }

    /** Reads the photos on a worker; progress and the result are posted to the main thread. */
    private void startScan() {
        // Only the progress view shows while the scan runs.
        progressLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        // Every step that touches views is posted through this handler, because the scan runs off
        // the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<File> images = new ArrayList<>();
                // Walks storage the same way as the media tabs, skipping hidden folders.
                AppViewModel.collect(Environment.getExternalStorageDirectory(), IMAGE_TYPES, images);
                final int total = images.size();
                final List<PhotoGroup> groups = PhotoModels.findDuplicates(images, new PhotoModels.ProgressListener() {
                    @Override
                    public void onProgress(int done) {
                        // A task is posted once per file, so with 200 images the counter task runs
                        // 200 times, the last with done equal to 200.
                        main.post(new CountUpdateTask(DuplicatePhotoFragment.this, done, total));
                    }
                });
                // The handler runs posts in order, so the groups are set before
                // FindBestPicturesTask runs.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Counts every image found, not only the duplicates.
                        scannedCount = total;
                        adapter.setGroups(groups);
                    }
                });
                main.post(new FindBestPicturesTask(DuplicatePhotoFragment.this, total));
            }
        });
    }

    /** Shows the totals of the groups; right after the best photos are known, all others get selected. */
    public void refreshCounts() {
        // While the flag is set, every count refresh redoes the selection. In a group of three
        // with one best photo, the other two end up selected, and any taps made in between are
        // undone.
        if (adapter.bestPicturesSelected) {
            for (PhotoGroup group : adapter.groups) {
                for (PhotoItem photo : group.photos) {
                    photo.selected = !photo.best;
                }
            }
        }
        // The summary uses the long size format, unlike the adapter's short per-photo sizes.
        summaryText.setText(getString(R.string.duplicate_summary, adapter.duplicateCount,
                Formatter.formatFileSize(requireContext(), adapter.duplicateSize)));
        showSelection();
    }

    public void showSelection() {
        int selected = adapter.selectedPhotos().size();
        deleteButton.setText(getString(R.string.duplicate_delete, selected));
        // With nothing selected the button is disabled, so confirmDelete never opens with zero.
        deleteButton.setEnabled(selected > 0);
    }

    private void confirmDelete() {
        // The count shown is taken when the dialog opens; the delete reads the selection again.
        int selected = adapter.selectedPhotos().size();
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.duplicate_delete_confirm, selected))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSelected();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Deletes the selected files, drops the groups left without a twin and counts again. */
    public void deleteSelected() {
        // The application context is given to MediaScanHelper, so the helper isn't tied to this
        // fragment.
        Context context = requireContext().getApplicationContext();
        // Iterators allow removing entries during the walk without
        // ConcurrentModificationException.
        Iterator<PhotoGroup> groups = adapter.groups.iterator();
        while (groups.hasNext()) {
            PhotoGroup group = groups.next();
            Iterator<PhotoItem> photos = group.photos.iterator();
            while (photos.hasNext()) {
                PhotoItem photo = photos.next();
                File file = new File(photo.path);
                // A photo leaves the list only when its file is really deleted; if the delete
                // fails, the photo stays listed and selected.
                if (photo.selected && file.delete()) {
                    new MediaScanHelper(context, file);
                    photos.remove();
                    scannedCount--;
                }
            }
            // A group left with one photo or none has no duplicate and is dropped. Three copies
            // with two deleted leave one, so the group goes.
            if (group.photos.size() < 2) {
                groups.remove();
            }
        }
        // Passing the same list back recounts sectionCount and redraws every row.
        adapter.setGroups(adapter.groups);
        // The task runs at once on this thread rather than being posted, with the lowered image
        // count.
        new FindBestPicturesTask(this, scannedCount).run();
    }
}
