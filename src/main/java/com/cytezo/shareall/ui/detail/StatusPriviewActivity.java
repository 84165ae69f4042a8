/*
 * Shows one status and acts on it. onCreate reads the path extra and sets document when the path
 * is a content Uri. That choice then steers every action: Glide and the player load whichever of
 * document or file applies. Delete goes to DeletePromptConfirmListener for a file or to
 * deleteDocument for a Uri; saving copies the file or streams the Uri; sharing sends the Uri or a
 * FileProvider Uri of the file. isPlaying and the play icon change only through updatePlayback,
 * which the completion listener also calls.
 */
package com.cytezo.shareall.ui.detail;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.apache.commons.io.FileUtils;

import app.ui.MediaScanHelper;
import app.ui.binding.PlayerBinding;
import app.ui.listeners2.DeletePromptConfirmListener;
import app.ui.listeners2.DialogDismissListener;
import app.ui.listeners2.StatusPreviewRefreshListener;
import app.ui.listeners2.StatusPreviewToggleListener;
import status.PreviewController;
import utils.AppUtils;
import utils.PrefsHelper;

import java.io.File;

/**
 * Preview of one status ("absoluteImgPath": a file path, or the document Uri of a status read
 * through the picked folder): an image, or a video (".mp4") that a tap plays or pauses. Saves a
 * copy when opened from the status list ("isFromStatus"), deletes after a confirm, and shares.
 */
public class StatusPriviewActivity extends BaseActivity implements View.OnClickListener {
    public PrefsHelper prefs;
    /**
     * Set only by updatePlayback: true after a start, false after a pause or the end of the video.
     */
    public boolean isPlaying;
    public boolean isVideo;
    /**
     * Built from the path in every case, but read only when document is null: for loading, saving,
     * sharing and deleting.
     */
    public File file;
    /** The status's document Uri when it was read through the picked folder, else null. */
    public Uri document;
    /**
     * Shown in both title views, decides isVideo by its ".mp4" ending and names the saved copy.
     */
    public String name;
    public PlayerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefsHelper(this);
        binding = PlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        // Without the path there is nothing to show, so the screen reports an error and closes at
        // once.
        String path = getIntent().getStringExtra("absoluteImgPath");
        if (path == null) {
            Toast.makeText(this, AppUtils.getStringRes(this, R.string.txt_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        file = new File(path);
        // A path starting with "content:" is parsed as a document Uri; any other path is used as a
        // plain file path.
        document = path.startsWith("content:") ? Uri.parse(path) : null;
        name = getIntent().getStringExtra("imgName");
        // Only a name ending in ".mp4" counts as video, and the test is case-sensitive; any other
        // name is handled as an image.
        isVideo = name.endsWith(".mp4");
        ((TextView) binding.controlsBinding.target).setText(name);
        binding.titleText.setText(name);
        // For an image this is the whole preview; for a video it is the still shown until the
        // first play.
        Glide.with(this).load(document != null ? document : file).into(binding.thumbnailImage);
        // Previous, next, rotate and the two time labels serve the list player that shares
        // PlayerBinding; a single status needs none of them, so they are hidden along with the
        // seek bar.
        for (int id : new int[]{R.id.ll_prev, R.id.ll_next, R.id.ll_rotate, R.id.tv_position, R.id.detail_text}) {
            findViewById(id).setVisibility(View.GONE);
        }
        binding.seekBar.setVisibility(View.GONE);
        if (isVideo) {
            // A document Uri must go through setVideoURI; a file path can be passed as it is.
            if (document != null) {
                binding.videoView.setVideoURI(document);
            } else {
                binding.videoView.setVideoPath(path);
            }
            // At the end the video is paused through updatePlayback(0), so isPlaying and the icon
            // show that it has stopped.
            binding.videoView.setOnCompletionListener(mp -> updatePlayback(0));
            findViewById(R.id.surface_layout).setOnClickListener(new PreviewController(new StatusPreviewToggleListener(this)));
            findViewById(R.id.ll_play).setOnClickListener(new PreviewController(new StatusPreviewRefreshListener(this)));
        } else {
            // An image has nothing to play, so its play control is removed.
            findViewById(R.id.ll_play).setVisibility(View.GONE);
        }
        // Saving is offered only when the caller set "isFromStatus"; otherwise the save icon is
        // gone and its click branch never runs.
        binding.iconTwo.setVisibility(getIntent().getBooleanExtra("isFromStatus", false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.back_layout).setOnClickListener(this);
        binding.iconOne.setOnClickListener(this);
        binding.iconTwo.setOnClickListener(this);
        binding.iconThree.setOnClickListener(this);
    }

    /** 0 pauses the video, any other value plays it. */
    public void updatePlayback(int state) {
        isPlaying = state != 0;
        // The thumbnail is hidden on the first play and stays hidden after a pause, so a paused
        // video keeps showing its current frame.
        if (isPlaying) {
            binding.thumbnailImage.setVisibility(View.GONE);
            binding.videoView.start();
            binding.playButton.setImageResource(R.drawable.ic_detail_pause);
        } else {
            binding.videoView.pause();
            binding.playButton.setImageResource(R.drawable.ic_detail_play);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view == binding.iconOne) {
            // Cancel only dismisses the sheet. Confirm deletes a plain file through
            // DeletePromptConfirmListener, or a document Uri through deleteDocument, which works
            // through the content resolver instead of File.
            BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
            dialog.setContentView(R.layout.delete_file_dialog);
            dialog.findViewById(R.id.cancel_delete_btn).setOnClickListener(new DialogDismissListener(dialog));
            dialog.findViewById(R.id.delete_btn).setOnClickListener(document == null
                    ? new DeletePromptConfirmListener(this, dialog, file) : v -> deleteDocument(dialog));
            dialog.show();
        } else if (view == binding.iconTwo) {
            try {
                // The copy keeps the status's name in the save folder, so saving the same status
                // again writes over the earlier copy.
                File copy = new File(AppUtils.getSaveDirectory(this), name);
                if (document != null) {
                    FileUtils.copyInputStreamToFile(getContentResolver().openInputStream(document), copy);
                } else {
                    FileUtils.copyFile(file, copy);
                }
                // The scan helper is given the copy only after it has been written in full.
                new MediaScanHelper(this, copy);
                Toast.makeText(this, getString(R.string.status_saved_successfully), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (view == binding.iconThree) {
            // A document Uri is shared as it is; a plain file needs a FileProvider Uri, whose
            // authority (package name plus ".provider") must match the provider the app declares.
            Uri uri = document != null ? document : FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            // The read grant lets the receiving app open the Uri; the MIME type follows isVideo.
            Intent intent = new Intent(Intent.ACTION_SEND).setType(isVideo ? "video/*" : "image/*")
                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
            com.telriro.premiumhelper.b_2.c();
        }
    }

    /** Deletes a status read through the picked folder, then flags the list for a refresh and closes, as for a file. */
    private void deleteDocument(Dialog dialog) {
        try {
            // On any failure the method returns here, leaving the sheet open and the screen in
            // place so the user can cancel or try again.
            DocumentsContract.deleteDocument(getContentResolver(), document);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag is written with commit() before finish(), so it is already stored when this
        // screen is gone.
        prefs.editor.putBoolean("_doc_file_refresh", true).commit();
        Toast.makeText(this, getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player. This also runs after onCreate closed early, which works because
        // binding is inflated before the path check.
        binding.videoView.stopPlayback();
    }
}
