/*
 * Plays one track from a list of audio items passed in as a JSON intent extra, with play, pause,
 * next, previous, shuffle, loop, seek, fullscreen and delete actions. onCreate parses the list,
 * prepares a MediaPlayer for the selected index and registers observers on the AudioViewModel. The
 * click handlers write shuffle, loop, landscape and playing values into the view model, and the
 * observers apply them to the buttons, the player and the screen orientation. Track changes
 * replace the player instance, so the methods read the mediaPlayer field each time they run.
 * Deletion ends in onActivityResult with request code 178, which sets a refresh flag in the
 * preferences and closes the screen.
 */
package com.cytezo.shareall.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.cytezo.shareall.R;
import com.cytezo.shareall.appViewModel.AudioViewModel;
import com.cytezo.shareall.model.MediaItem;
import com.cytezo.shareall.model.PlaybackState;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import com.apps.apprecovery.ui.BackClickListener;
import com.apps.apprecovery.ui.ShortcutClickListener;
import app.ui.binding.DetailBinding;
import app.ui.binding.ViewHolderWrapper;
import app.ui.listeners2.AudioScanListener;
import app.ui.listeners2.BottomSheetCloseListener;
import app.ui.listeners2.AudioDetailObserver;
import utils.AppUtils;
import utils.PrefsHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as its own click and seek-bar listener: onClick dispatches on the view id, and only
 * onStopTrackingTouch moves the player.
 */
public class AudioDetailActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Self reference, used where a Context is needed inside onCreate and onClick.
     */
    public AudioDetailActivity activity;
    public ArrayList<MediaItem> audioList;
    public MediaPlayer mediaPlayer;
    public LinearLayout nextLayout;

    public TextView titleText,timeText;
    public LinearLayout backLayout;
    /**
     * isShuffle and isLoop change only in the view model observers. onClick reads them to decide
     * which value to write back, so each toggle is a round trip through the view model.
     */
    public boolean isShuffle = false;
    public boolean isLoop = false;
    public SeekBar seekBar;
    public ImageView playButton;
    public ImageView pauseButton;
    public PrefsHelper prefs;
    public DetailBinding binding;
    public Toolbar toolbar;
    public LinearLayout prevLayout;
    public LinearLayout toggleLayout;
    public LinearLayout bottomBar;
    public ImageView shuffleButton,rotateButton,loopButton;
    /**
     * Index into audioList of the playing track. Next and previous wrap it modulo the list size.
     */
    public int currentIndex;
    public String currentTitle="";
    /**
     * Records whether the toolbar and control bar are shown. The toggleLayout click reads it to
     * pick the opposite state.
     */
    public boolean controlsVisible = true;
    /**
     * Kept so that players created by playNext and playPrevious get the same listener through
     * preparePlayer.
     */
    public MediaPlayer.OnCompletionListener completionListener;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // deleteAudio uses 178 both for the system delete request and for its direct call below
        // API 30.
        if (requestCode == 178 && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, getResources().getString(R.string.txt_delete_sucess), Toast.LENGTH_LONG).show();
            // commit writes synchronously, so the refresh flag is stored before finish runs.
            if (this.prefs != null) {
                SharedPreferences.Editor editor = this.prefs.editor;
                editor.putBoolean("_audio_file_refresh", true);
                editor.commit();
            }
            finish();
        }
    }
    /**
     * Created in onCreate if unset. ViewModelProvider keeps the same instance when the activity is
     * recreated, so a saved position and playing flag survive a rotation.
     */
    public AudioViewModel viewModel =null;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        prefs = new PrefsHelper(this);
        // View lookup and listener wiring share one try. A failure here leaves later fields null
        // and is only printed.
        try {
            binding=DetailBinding.inflate(getLayoutInflater());

            setContentView((ConstraintLayout) binding.root);
            backLayout = findViewById(R.id.back_action_view);
            //select button
            TextView selectButton = findViewById(R.id.select_button);
            rotateButton = findViewById(R.id.action_fullscreen);
            shuffleButton = findViewById(R.id.action_shuffle);
            loopButton = findViewById(R.id.action_loop);
            titleText = findViewById(R.id.title);
            playButton = findViewById(R.id.play);
            pauseButton = findViewById(R.id.pause);
            ((TextView) ((ViewHolderWrapper) binding.header).target).findViewById(R.id.select_button);
            seekBar = findViewById(R.id.seek_bar);
            timeText = findViewById(R.id.tv_time);
            nextLayout = findViewById(R.id.action_next);
            prevLayout = findViewById(R.id.action_prev);
            toggleLayout = findViewById(R.id.toggleLayout);
            toolbar=findViewById(R.id.toolbar);
            bottomBar=findViewById(R.id.player_control);
            //listerers
            backLayout.setOnClickListener(this);
            rotateButton.setOnClickListener(this);
            shuffleButton.setOnClickListener(this);
            loopButton.setOnClickListener(this);
            pauseButton.setOnClickListener(this);
            playButton.setOnClickListener(this);
            nextLayout.setOnClickListener(this);
            prevLayout.setOnClickListener(this);
            seekBar.setOnSeekBarChangeListener(this);
            toggleLayout.setOnClickListener(this);
            // A fresh player in the idle state. Its data source is set below only when the intent
            // carries the list.
            mediaPlayer = new MediaPlayer();
            if (viewModel == null) {
                viewModel = new ViewModelProvider(this).get(AudioViewModel.class);
            }
            viewModel.detailState.observe(this, new AudioDetailObserver(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both extras are required, because selectedPos indexes the JSON list in audio_allList.
        // Without them the screen shows an error toast and finishes.
        if (AppUtils.hasKey(activity, "audio_allList") && AppUtils.hasKey(activity, "selectedPos")) {
            currentIndex = getIntent().getIntExtra("selectedPos", -1);
            Log.e("AudioDetailActivity: position", String.valueOf(currentIndex));
            Type userListType = new AudioListTypeToken().getType();
            // AudioListTypeToken supplies the generic ArrayList<MediaItem> type, which Gson cannot
            // infer from a class literal.
            audioList = new Gson().fromJson(getIntent().getStringExtra("audio_allList"), userListType);
           // The header shows subtitleLeft followed by subtitleRight, while titleText shows the item's title
           // field.
           currentTitle=  audioList.get(currentIndex).subtitleLeft + audioList.get(currentIndex).subtitleRight;
            ((TextView) ((ViewHolderWrapper) binding.header).target).setText(""+currentTitle);
            titleText.setText(audioList.get(currentIndex).title);
            // prepare is synchronous, so the player is ready before any play click. A failure is
            // printed and leaves the player unprepared.
            try {
                    mediaPlayer.setDataSource(activity, Uri.parse(audioList.get(currentIndex).audioPath));
                    mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "" + AppUtils.getStringRes(activity, R.string.txt_error), Toast.LENGTH_SHORT).show();
            finish();
        }
        // Stored in the field so that preparePlayer can attach the same listener to later players.
        // At the end of a non-looping track it switches the buttons back to play.
        mediaPlayer.setOnCompletionListener(completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                pausePlayback();
            }
        });
        // Optional views: listeners are attached only when the binding has them.
        View shortcutView = (RelativeLayout) binding.shortcutLayout;
        if (shortcutView != null) {
            shortcutView.setOnClickListener(new ShortcutClickListener(this, 7));
        }
        View backView = (RelativeLayout) binding.backView;
        if (backView != null) {
            backView.setOnClickListener(new BackClickListener(this, 8));
        }

        // Applies the shuffle flag by changing the icon and setting isShuffle, which playNext
        // reads to decide whether to pick a random index.
        viewModel.shuffleState().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                PlaybackState state = (PlaybackState) o;
                Log.e("#audiosShuffleSelected", String.valueOf(state.shuffle));
            if ( state.shuffle) {
                shuffleButton.setBackgroundResource(0);
                shuffleButton.setImageResource(R.drawable.ic_twotone_shuffle_24);
                isShuffle = true;
            } else {
                shuffleButton.setBackgroundResource(0);
                shuffleButton.setImageResource(R.drawable.ic_twotone_repeat_24);
                isShuffle = false;
            }
        }
    });

        // Applies the loop flag to both the icon and the current player. Players created later get
        // it through preparePlayer.
        viewModel.loopState().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                PlaybackState state = (PlaybackState) o;
                Log.e("#audiosLoopSelected", String.valueOf(state.loop));
                if ( state.loop) {
                    loopButton.setBackgroundResource(0);
                    loopButton.setImageResource(R.drawable.ic_twotone_repeat_on_24);
                    isLoop = true;
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(true);
                    }
                } else {
                    loopButton.setBackgroundResource(0);
                    loopButton.setImageResource(R.drawable.ic_twotone_repeat_one_24);
                    isLoop = false;
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(false);
                    }

                }
            }
        });

        // Restores orientation and playback from the values changeOrientation stored. When
        // playing, it seeks to the saved position and starts. When paused, it seeks one
        // millisecond further and pauses, so a saved 5000 ms gives seekTo(5001). The two
        // orientation branches differ only in the requested orientation.
        viewModel.playbackState().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                PlaybackState state = (PlaybackState) o;

                try {
                    if (  state.landscape) {

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        int defaultValue = 0;
                        defaultValue = state.position;

                        boolean isPlaying=state.playing;
                        if (isPlaying) {
                            mediaPlayer.seekTo(defaultValue);
                            mediaPlayer.start();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                }
                            });
                            pauseButton.setVisibility(View.VISIBLE);
                            playButton.setVisibility(View.GONE);
                        } else {
                            mediaPlayer.seekTo(defaultValue + 1);
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mediaPlayer) {
                                }
                            });
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            }
                            pauseButton.setVisibility(View.GONE);
                            playButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        int defaultValue = 0;
                        defaultValue= state.position;
                        boolean isPlaying=state.playing;
                        if (isPlaying) {
                            mediaPlayer.seekTo(defaultValue);
                            mediaPlayer.start();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                }
                            });
                            pauseButton.setVisibility(View.VISIBLE);
                            playButton.setVisibility(View.GONE);
                        } else {
                            mediaPlayer.seekTo(defaultValue + 1);
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mediaPlayer) {
                                }
                            });
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            }
                            pauseButton.setVisibility(View.GONE);
                            playButton.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change, not only a rotation, sets the window to fullscreen. Nothing
        // here clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.back_action_view) {
                onBackPressed();
            } else if (id == R.id.action_fullscreen) {
                try {
                    // The current orientation decides the target: portrait goes to landscape, and
                    // anything else goes to portrait.
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        changeOrientation(true);
                    } else {
                        changeOrientation(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.action_shuffle) {
                // Only the view model value is written here. The shuffleState observer then
                // updates isShuffle and the icon.
                if (isShuffle) {
                    viewModel.shuffle = false;
                    viewModel.shuffleState();
                } else {
                    viewModel.shuffle = true;
                    viewModel.shuffleState();

                }
            } else if (id == R.id.action_loop) {
                if (isLoop) {
                    viewModel.loop = false;
                    viewModel.loopState();
                } else {
                    viewModel.loop = true;
                    viewModel.loopState();

                }
            } else if (id == R.id.play) {
                startPlayback();
            } else if (id == R.id.pause) {
                pausePlayback();
            } else if (id == R.id.action_next) {
                playNext();
            } else if (id == R.id.action_prev) {
                playPrevious();
            } else if (id == R.id.toggleLayout) {
               // Toggles between hiding (0) and showing (1) the toolbar and the control bar.
               if(controlsVisible){
                   controlsVisible(0);
               }
               else {
                   controlsVisible(1);
               }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Resumes from the current position, swaps the play button for pause, and starts the
     * once-a-second seek bar refresh.
     */
    public final void startPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                startSeekUpdater();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void playNext() {

        try {
            // The old player is stopped and released before the field is replaced, so its native
            // resources are freed. It is null when the last track could not be decoded.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            // Shuffle draws any index, which can repeat the current track. Otherwise the index
            // wraps: with size 4, index 3 becomes 0.
            if (isShuffle) {
                pickRandomIndex();
                currentIndex %= audioList.size();
            } else {

                currentIndex = (currentIndex + 1) % audioList.size();
            }
            Uri uri = Uri.parse(audioList.get(currentIndex).audioPath);
            // MediaPlayer.create returns a prepared player, or null if the uri cannot be opened.
            // With a null player, preparePlayer and startPlayback skip the player calls.
            mediaPlayer = MediaPlayer.create(getApplicationContext(),uri);
            preparePlayer();
            currentTitle=  audioList.get(currentIndex).subtitleLeft + audioList.get(currentIndex).subtitleRight;
            ((TextView) ((ViewHolderWrapper) binding.header).target).setText(""+currentTitle);

            startPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void playPrevious() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            // Adding the size keeps the left operand non-negative: with size 4 and index 0, (0 - 1
            // + 4) % 4 = 3.
            currentIndex = (currentIndex - 1 + audioList.size()) % audioList.size();

            Uri uri = Uri.parse(audioList.get(currentIndex).audioPath);
            mediaPlayer = MediaPlayer.create(getApplicationContext(),uri);
            preparePlayer();
            currentTitle=  audioList.get(currentIndex).subtitleLeft + audioList.get(currentIndex).subtitleRight;
            ((TextView) ((ViewHolderWrapper) binding.header).target).setText(""+currentTitle);
            startPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Gives a player made for the next or previous track the same completion, looping and title as the first one. */
    private void preparePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setLooping(isLoop);
        }
        // The title is updated even when the new player is null.
        titleText.setText(audioList.get(currentIndex).title);
    }

    /** Shares the current track through the chooser with a FileProvider uri. */
    public final void shareAudio() {
        // The authority must match a FileProvider declared as the package name plus ".provider".
        // The path must also lie within that provider's configured roots, otherwise getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(audioList.get(currentIndex).audioPath));
        Intent intent = new Intent(Intent.ACTION_SEND).setType("audio/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
        com.telriro.premiumhelper.b_2.c();
    }
    public final void controlsVisible(int state) {
        // 0 hides the toolbar and the player controls, any other value shows them
        if (state == 0) {
            // INVISIBLE keeps the bars' layout space, so the content does not shift when they come
            // back.
            bottomBar.setVisibility(View.INVISIBLE);
            toolbar.setVisibility(View.INVISIBLE);
            controlsVisible=false;
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            controlsVisible=true;
        }
    }


    /**
     * position indexes audioList. Below API 30 a sheet asks first, then the scan listener removes the
     * track's MediaStore entry.
     */
    public final void deleteAudio(int position) throws IntentSender.SendIntentException {
        // From API 30 the system shows its own confirmation, and the result returns to
        // onActivityResult with request code 178.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ArrayList<Uri> uris = new ArrayList<>();
                // createDeleteRequest takes MediaStore content uris, so the file path is converted
                // through AppUtils.getMediaUri first.
                uris.add(AppUtils.getMediaUri(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioList.get(position).audioPath));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PendingIntent deleteRequest = MediaStore.createDeleteRequest(getContentResolver(), uris);
                try {
                    startIntentSenderForResult(deleteRequest.getIntentSender(), 178, new Intent(), 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        } else {
            BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
            dialog.setContentView(R.layout.delete_file_dialog);
            dialog.findViewById(R.id.cancel_delete_btn).setOnClickListener(new BottomSheetCloseListener(dialog));
            // The result handler is called directly with RESULT_OK right after the scan starts.
            // The toast, the refresh flag and finish therefore do not wait for the scan listener.
            dialog.findViewById(R.id.delete_btn).setOnClickListener(v -> {
                MediaScannerConnection.scanFile(this, new String[]{audioList.get(position).audioPath}, null, new AudioScanListener(this));
                dialog.dismiss();
                onActivityResult(178, Activity.RESULT_OK, null);
            });
            dialog.show();
        }
    }

    public final void pickRandomIndex() {
        try {
            Random rand = new Random();
            // nextInt(size) yields 0 to size - 1. An empty list throws, which is printed and
            // leaves the index unchanged.
            currentIndex = rand.nextInt(audioList.size());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void pausePlayback() {
        try{
        // Called by the pause button and by the completion listener. If the player is null, the
        // exception is printed before the buttons change.
        mediaPlayer.pause();
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void startSeekUpdater() {
        try {
            // Seek bar units are milliseconds: a 3-minute track gives a max of 180000, and
            // progress follows getCurrentPosition.
            seekBar.setMax(mediaPlayer.getDuration());
            Handler handler = new Handler();
            // The runnable reposts itself every 1000 ms through a Handler on the calling thread.
            // The repost comes after the reads, so a tick that throws ends that chain. Each call
            // to this method starts its own chain.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        timeText.setText(AppUtils.formatTime(mediaPlayer.getCurrentPosition()));

                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        handler.postDelayed(this, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    }

    public final void changeOrientation(boolean isLandscape) {
        // Stores the position and the playing flag in the view model, so the playbackState
        // observer can seek and resume after the turn. playbackState is called once after
        // landscape is set and again after playing is set.
        viewModel.savedPosition = mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
        Log.e("#videooseekDuaration1", "" + viewModel.savedPosition);
        viewModel.playbackState();
        viewModel.landscape = isLandscape;
        viewModel.setLandscape(isLandscape);
        Log.e("#videooseekDuaration", "" + viewModel.savedPosition);
        if (mediaPlayer != null && mediaPlayer. isPlaying()) {
            viewModel.playing = true;
            Log.e("#audioplayingSTatus", ""+viewModel.playing);
            viewModel.playbackState();
        } else {
            viewModel.playing = false;
            Log.e("#audioplayingSTatus", ""+viewModel.playing);
            viewModel.playbackState();
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the player the field holds last. Earlier players were released by playNext or
        // playPrevious when they replaced them.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
