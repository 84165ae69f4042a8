/*
 * Handles the confirm tap of the image delete sheet. It starts a media scan of the file, stores
 * the image refresh flag, shows a toast, then closes the sheet and the screen.
 */
package com.cytezo.shareall.ui.detail;

import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import com.cytezo.shareall.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.listeners2.ImageScanListener;

import java.io.File;

/**
 * Delete button of the image screen's sheet (below Android 11): the scan listener removes the
 * image's MediaStore entry, the list is flagged for a refresh and the screen closes.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    private final ImageDetailActivity activity;
    private final File file;
    private final BottomSheetDialog dialog;

    public DeleteConfirmListener(ImageDetailActivity activity, File file, BottomSheetDialog dialog) {
        this.activity = activity;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, new ImageScanListener(activity));
        // commit writes at once, so the flag is stored before the screen closes. It is the IMAGES
        // key that AppViewModel.refetchIfDeleted checks.
        activity.prefs.editor.putBoolean("IMAGE_FILE_REFRESH", true).commit();
        Toast.makeText(activity, activity.getString(R.string.image_deleted), Toast.LENGTH_LONG).show();
        // The sheet is dismissed before finish, so its window doesn't outlive the activity.
        dialog.dismiss();
        activity.finish();
    }
}
