/*
 * Drives the audio player screen under Robolectric with three tracks, and checks playback, paging
 * with wrap-around, looping, seeking, hiding the controls, both delete routes, sharing and the
 * exit when extras are missing. Before each test, the setup writes each track as a small file in
 * emulated storage and registers it with ShadowMediaPlayer as lasting 60 seconds. The open helper
 * then sends the list as Gson JSON, as the list screen does, and starts the activity at a chosen
 * index. The tests click real views and read the activity's fields directly. The delete tests use
 * TestMediaStore for the Android 11+ request and belowR for the older dialog route.
 */
package com.cytezo.shareall.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.cytezo.shareall.R;
import com.cytezo.shareall.model.MediaItem;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import app.ui.binding.ViewHolderWrapper;
import app.ui.listeners2.AudioScanListener;
import utils.AppUtils;
import utils.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AudioDetailActivityTest {
    /**
     * Filled in the order one, two, three, so the indexes 0 to 2 used in the assertions map to
     * those names.
     */
    private final ArrayList<MediaItem> items = new ArrayList<>();

    @Before
    public void threeTracks() throws Exception {
        for (String name : new String[]{"one.mp3", "two.mp3", "three.mp3"}) {
            MediaItem item = new MediaItem();
            item.isAudio = true;
            item.title = name;
            item.subtitleLeft = "Artist ";
            item.subtitleRight = name;
            // file() also resets FileProvider's root cache, so every path points into the current
            // test's storage.
            item.audioPath = TestMediaStore.file("Music/" + name).getPath();
            // The data source is keyed on the path parsed as a Uri, so it only matches a source
            // set from that same path. MediaInfo(60000, 0) gives a 60 s duration with no
            // preparation delay, so the track can play at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(item.audioPath)),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
            items.add(item);
        }
    }

    /** Started as a tap on an audio row starts it. */
    private AudioDetailActivity open(int position) {
        // The list travels as JSON under "audio_allList" and the position as an int "selectedPos".
        // setup() runs create, start and resume, so the views are bound before the test touches
        // them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class)
                .putExtra("audio_allList", new Gson().toJson(items))
                .putExtra("selectedPos", position);
        return Robolectric.buildActivity(AudioDetailActivity.class, intent).setup().get();
    }

    private static String header(AudioDetailActivity activity) {
        // The binding field is loosely typed, so it is cast through ViewHolderWrapper to reach the
        // TextView that it targets.
        return ((TextView) ((ViewHolderWrapper) activity.binding.header).target).getText().toString();
    }

    @Test
    public void playsPausesAndWrapsAroundWithTitlesAndLooping() {
        AudioDetailActivity activity = open(2);
        // The header joins subtitleLeft and subtitleRight: "Artist " plus "three.mp3" gives
        // "Artist three.mp3".
        assertEquals("Artist three.mp3", header(activity));
        assertEquals("three.mp3", activity.titleText.getText().toString());
        activity.findViewById(R.id.play).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.pauseButton.getVisibility());
        // Idling the main looper for 3 s lets the activity's posted progress updates run while the
        // shadow player plays. The seek bar must then reach at least 2000 ms, and the time label
        // must equal formatTime of that progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(AppUtils.formatTime(activity.seekBar.getProgress()), activity.timeText.getText().toString());
        assertTrue(activity.seekBar.getProgress() >= 2000);
        // Loop is switched on. Shuffle is clicked twice, so it ends off, leaves currentIndex at 2,
        // and lets next step in order.
        activity.findViewById(R.id.action_loop).performClick();
        activity.findViewById(R.id.action_shuffle).performClick();
        assertEquals(2, activity.currentIndex);
        activity.findViewById(R.id.action_shuffle).performClick();

        // Next from the last index 2 wraps to 0, and the loop setting carries over to the new
        // track.
        activity.findViewById(R.id.action_next).performClick();
        assertEquals(0, activity.currentIndex);
        assertEquals("Artist one.mp3", header(activity));
        assertEquals("one.mp3", activity.titleText.getText().toString());
        assertTrue(activity.mediaPlayer.isLooping());
        // Prev from 0 wraps back to 2, and playback keeps running.
        activity.findViewById(R.id.action_prev).performClick();
        assertEquals(2, activity.currentIndex);
        assertTrue(activity.mediaPlayer.isPlaying());

        activity.findViewById(R.id.pause).performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        // Setting the progress alone does not seek; onStopTrackingTouch hands it to the player.
        // Idling the looper runs any posted work before 30000 is read back.
        activity.seekBar.setProgress(30000);
        activity.onStopTrackingTouch(activity.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, activity.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void endOfTrackBringsBackThePlayButtonAfterNext() {
        AudioDetailActivity activity = open(0);
        activity.findViewById(R.id.action_next).performClick();
        // Fires the end-of-track callback on the track that next moved to, which must restore the
        // play button.
        shadowOf(activity.mediaPlayer).invokeCompletionListener();
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());
    }

    @Test
    public void aTrackThatCannotBeDecodedLeavesNextAndTheSeekBarWorking() {
        // The second track's data source throws IOException, so next must still show its title
        // without crashing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(items.get(1).audioPath)),
                new IOException("undecodable"));
        AudioDetailActivity activity = open(0);
        activity.findViewById(R.id.action_next).performClick();
        assertEquals("two.mp3", activity.titleText.getText().toString());
        // Seeking and toggling loop while no track is prepared must not throw, and the next click
        // must still reach index 2 and play it.
        activity.onStopTrackingTouch(activity.seekBar);
        activity.findViewById(R.id.action_loop).performClick();
        activity.findViewById(R.id.action_next).performClick();
        assertEquals(2, activity.currentIndex);
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void rotatesAndHidesTheControlsOnTap() {
        AudioDetailActivity activity = open(0);
        activity.findViewById(R.id.action_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The first tap hides both bars as INVISIBLE, which keeps their layout space; the second
        // tap shows them again.
        activity.findViewById(R.id.toggleLayout).performClick();
        assertEquals(View.INVISIBLE, activity.toolbar.getVisibility());
        assertEquals(View.INVISIBLE, activity.bottomBar.getVisibility());
        activity.findViewById(R.id.toggleLayout).performClick();
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
    }

    @Test
    public void deleteAsksTheSystemAndClosesOnConfirm() {
        // Registers the provider under "media" before the delete click, so the lookup and the
        // delete request reach it.
        TestMediaStore.install();
        AudioDetailActivity activity = open(1);
        ((View) activity.binding.shortcutLayout).performClick();
        assertEquals(items.get(1).audioPath, TestMediaStore.lastPath);
        // The provider's query always answers id 7, so the request must target 7 appended to the
        // external audio collection.
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 7), TestMediaStore.deleteRequest);
        assertEquals(178, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // Confirming with RESULT_OK under request code 178 sets "_audio_file_refresh" and closes
        // the screen.
        activity.onActivityResult(178, Activity.RESULT_OK, null);
        assertTrue(new PrefsHelper(activity).preferences.getBoolean("_audio_file_refresh", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void belowAndroid11DeleteGoesThroughTheSheetAndTheScan() {
        AudioDetailActivity activity = open(1);
        // With SDK_INT forced to 29 only during the click, delete opens a confirmation dialog
        // instead of the system request.
        TestMediaStore.belowR(((View) activity.binding.shortcutLayout)::performClick);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(items.get(1).audioPath));
        // Scan completion is delivered by hand; the listener must set the refresh flag and finish
        // the activity.
        new AudioScanListener(activity).onScanCompleted(items.get(1).audioPath, null);
        assertTrue(new PrefsHelper(activity).preferences.getBoolean("_audio_file_refresh", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheTrackThroughTheChooser() {
        AudioDetailActivity activity = open(1);
        ((View) activity.binding.backView).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.cytezo.shareall.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/two.mp3"));
    }

    @Test
    public void withoutExtrasItClosesWithAMessage() {
        // create() alone is enough here: with no extras the activity finishes and shows txt_error.
        AudioDetailActivity activity = Robolectric.buildActivity(AudioDetailActivity.class).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.txt_error), ShadowToast.getTextOfLatestToast());
    }
}
