/*
 * Plays the videos of a list one at a time. onCreate parses the list and start index, wires the
 * controls and calls load(), which points the player at the item at currentIndex and leaves it
 * paused. play() and pause() start and stop both the video and the seekUpdater loop that moves the
 * seek bar once a second; step() changes currentIndex and then calls load() and play(), in that
 * order. Deleting takes one of two paths by Android version, and both end in onDeleted(), which
 * sets the refresh flag and closes the screen.
 */
package com.cytezo.shareall.ui.detail;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.cytezo.shareall.R;
import com.cytezo.shareall.model.MediaItem;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import app.ui.binding.PlayerBinding;
import app.ui.listeners2.BottomSheetCancelListener;
import app.ui.listeners2.VideoScanListener;
import utils.AppUtils;
import utils.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Plays one video of the list handed over as JSON ("video_allList") from "selectedPos": play and
 * pause, previous and next with wrap-around, seek bar and times, rotate, tap to hide the controls,
 * delete and share.
 */
public class VideoDetailActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Request code that ties the system delete dialog started in delete() to its answer in
     * onActivityResult.
     */
    public static final int DELETE_REQUEST = 177;
    public PlayerBinding binding;
    public ArrayList<MediaItem> videoList;
    /**
     * Index into videoList of the video shown; step() keeps it within 0 to size - 1.
     */
    public int currentIndex;
    public PrefsHelper prefs;
    /**
     * Starts true because the controls are visible when the screen opens; each tap on the video
     * flips it.
     */
    public boolean controlsVisible = true;
    /**
     * Bound to the main looper, so seekUpdater runs on the UI thread and may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copies the player position in milliseconds to the seek bar and the position label, then
     * posts itself again after 1000 ms; the loop runs until pause() or onDestroy removes it.
     */
    private final Runnable seekUpdater = new Runnable() {
        @Override
        public void run() {
            binding.seekBar.setProgress(binding.videoView.getCurrentPosition());
            ((TextView) findViewById(R.id.tv_position)).setText(AppUtils.formatTime(binding.videoView.getCurrentPosition()));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefsHelper(this);
        binding = PlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        // Both extras are needed to know what to play; without either the screen shows an error
        // and closes. binding is inflated before this check, so onDestroy still finds it.
        if (!getIntent().hasExtra("video_allList") || !getIntent().hasExtra("selectedPos")) {
            Toast.makeText(this, AppUtils.getStringRes(this, R.string.txt_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The list arrives as a JSON string and is parsed back into MediaItem objects with Gson.
        videoList = new Gson().fromJson(getIntent().getStringExtra("video_allList"), new AudioListTypeToken().getType());
        // The 0 is only a default; the check above has already ensured that the extra exists.
        currentIndex = getIntent().getIntExtra("selectedPos", 0);
        for (int id : new int[]{R.id.back_layout, R.id.ll_play, R.id.ll_next, R.id.ll_prev, R.id.ll_rotate, R.id.surface_layout}) {
            findViewById(id).setOnClickListener(this);
        }
        binding.iconOne.setOnClickListener(this);
        binding.iconThree.setOnClickListener(this);
        // This screen offers no save action, so the save icon is hidden.
        binding.iconTwo.setVisibility(View.GONE);
        binding.seekBar.setOnSeekBarChangeListener(this);
        // The length is known only once the player is prepared. The seek bar's maximum is set to
        // it in milliseconds, so positions from seekUpdater and seekTo use the same scale.
        binding.videoView.setOnPreparedListener(mp -> {
            binding.seekBar.setMax(binding.videoView.getDuration());
            ((TextView) findViewById(R.id.detail_text)).setText(AppUtils.formatTime(binding.videoView.getDuration()));
        });
        // At the end of a video the player pauses, which also stops the seek loop and brings back
        // the play icon.
        binding.videoView.setOnCompletionListener(mp -> pause());
        load();
    }

    /** Shows the current item: title, first frame, and the player set on its file, paused. */
    public final void load() {
        String path = videoList.get(currentIndex).videoPath;
        String name = new File(path).getName();
        ((TextView) binding.controlsBinding.target).setText(name);
        binding.titleText.setText(name);
        // The first frame is shown again for each new item until play() hides it.
        binding.thumbnailImage.setVisibility(View.VISIBLE);
        Glide.with(this).load(path).into(binding.thumbnailImage);
        binding.videoView.setVideoPath(path);
        // The seek bar is reset here, while its maximum is updated only once the new video is
        // prepared.
        binding.seekBar.setProgress(0);
        // Each load leaves the new item paused; step() then calls play() for it.
        pause();
    }

    public final void play() {
        binding.thumbnailImage.setVisibility(View.GONE);
        binding.videoView.start();
        binding.playButton.setImageResource(R.drawable.ic_detail_pause);
        // Removing the callback before posting it keeps a single seekUpdater loop running, even
        // when play() is called while the video is already playing.
        handler.removeCallbacks(seekUpdater);
        handler.post(seekUpdater);
    }

    public final void pause() {
        binding.videoView.pause();
        binding.playButton.setImageResource(R.drawable.ic_detail_play);
        handler.removeCallbacks(seekUpdater);
    }

    /** Moves by step (+1 next, -1 previous), wrapping around at both ends, and plays. */
    public final void step(int step) {
        // Adding size before the modulo keeps the result non-negative when stepping back from the
        // first item: with 3 videos, (0 - 1 + 3) % 3 = 2, the last one; going forward from 2 gives
        // (2 + 1 + 3) % 3 = 0.
        currentIndex = (currentIndex + step + videoList.size()) % videoList.size();
        load();
        play();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_layout) {
            finish();
        } else if (id == R.id.ll_play) {
            // The player's own state decides, so the button behaves correctly after a completion
            // or a step.
            if (binding.videoView.isPlaying()) {
                pause();
            } else {
                play();
            }
        } else if (id == R.id.ll_next) {
            step(1);
        } else if (id == R.id.ll_prev) {
            step(-1);
        } else if (id == R.id.ll_rotate) {
            // Requests the orientation opposite to the current one; in landscape,
            // onConfigurationChanged also switches the window to full screen.
            boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (id == R.id.surface_layout) {
            controlsVisible = !controlsVisible;
            // INVISIBLE rather than GONE keeps the space of the controls, so the layout does not
            // change when they hide.
            int visibility = controlsVisible ? View.VISIBLE : View.INVISIBLE;
            binding.controlsContainer.setVisibility(visibility);
            findViewById(R.id.toolbar_include).setVisibility(visibility);
        } else if (view == binding.iconOne) {
            delete();
        } else if (view == binding.iconThree) {
            share();
        }
    }

    /** Android 11+: the system's delete request (result in onActivityResult); below it a sheet asks, then the scan listener removes the entry. */
    public final void delete() {
        // The shown item's path is what both branches delete.
        String path = videoList.get(currentIndex).videoPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 the app asks the system to delete the MediaStore entry for this
            // path, and the user answers in a system dialog.
            Uri uri = AppUtils.getMediaUri(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
            PendingIntent request = MediaStore.createDeleteRequest(getContentResolver(), Collections.singletonList(uri));
            try {
                // If the request cannot be sent, only the stack trace is printed and the screen
                // stays open.
                startIntentSenderForResult(request.getIntentSender(), DELETE_REQUEST, new Intent(), 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
            dialog.setContentView(R.layout.delete_file_dialog);
            dialog.findViewById(R.id.cancel_delete_btn).setOnClickListener(new BottomSheetCancelListener(dialog));
            dialog.findViewById(R.id.delete_btn).setOnClickListener(v -> {
                // Confirming starts a media scan of the path with VideoScanListener, dismisses the
                // sheet and calls onDeleted() at once, without waiting for the scan to report
                // back.
                MediaScannerConnection.scanFile(this, new String[]{path}, null, new VideoScanListener(this));
                dialog.dismiss();
                onDeleted();
            });
            dialog.show();
        }
    }

    private void onDeleted() {
        // The refresh flag is committed before finish(), so it is stored by the time this screen
        // is gone.
        prefs.editor.putBoolean("_video_file_refresh", true).commit();
        Toast.makeText(this, getString(R.string.video_deleted), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted delete request closes the screen; a cancelled one leaves the video
        // open.
        if (requestCode == DELETE_REQUEST && resultCode == RESULT_OK) {
            onDeleted();
        }
    }

    public final void share() {
        // The file is shared through the app's FileProvider (authority: package name plus
        // ".provider") with a read grant, because a plain file path cannot be handed to another
        // app.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(videoList.get(currentIndex).videoPath));
        Intent intent = new Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
        com.telriro.premiumhelper.b_2.c();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking happens only when the finger is lifted; onProgressChanged does nothing, so
        // dragging alone never moves the video.
        binding.videoView.seekTo(seekBar.getProgress());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Full screen in landscape, a normal window in portrait. This runs only when the system
        // passes the change to the activity instead of recreating it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The seek loop is stopped before the player is released, so seekUpdater never reads a
        // stopped player.
        handler.removeCallbacks(seekUpdater);
        binding.videoView.stopPlayback();
    }
}
