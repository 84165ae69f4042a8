/*
 * Checks the video player, started with two videos sent as JSON and an int position; its VideoView
 * is observed through ShadowVideoView. The shadow never prepares media by itself, so the test sets
 * a duration and fires the prepared listener by hand before reading the length label. It fires the
 * completion listener the same way. Other tests cover rotation and control hiding, both delete
 * routes with the DELETE_REQUEST code, sharing through the chooser and the exit when extras are
 * missing.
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
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;

import utils.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    /**
     * Items carry only isVideo and videoPath; with no title set, the shown title must match the
     * file name.
     */
    private final ArrayList<MediaItem> items = new ArrayList<>();

    @Before
    public void twoVideos() throws Exception {
        for (String name : new String[]{"first.mp4", "second.mp4"}) {
            MediaItem item = new MediaItem();
            item.isVideo = true;
            item.videoPath = TestMediaStore.file("Movies/" + name).getPath();
            items.add(item);
        }
    }

    /** Started as a tap on a video row starts it. */
    private VideoDetailActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("video_allList", new Gson().toJson(items))
                .putExtra("selectedPos", position);
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    private static ShadowVideoView player(VideoDetailActivity activity) {
        return shadowOf(activity.binding.videoView);
    }

    @Test
    public void playsPausesSeeksAndWrapsAround() {
        VideoDetailActivity activity = open(1);
        assertEquals("second.mp4", ((TextView) activity.binding.controlsBinding.target).getText().toString());
        assertEquals(items.get(1).videoPath, player(activity).getVideoPath());
        // 90000 ms must render as "01:30" once the prepared callback runs.
        player(activity).setDuration(90000);
        player(activity).getOnPreparedListener().onPrepared(null);
        assertEquals("01:30", ((TextView) activity.findViewById(R.id.detail_text)).getText().toString());

        // ll_play starts playback and must hide the thumbnail.
        activity.findViewById(R.id.ll_play).performClick();
        assertTrue(activity.binding.videoView.isPlaying());
        assertEquals(View.GONE, activity.binding.thumbnailImage.getVisibility());
        // As with audio, the seek only happens on onStopTrackingTouch; after a 1 s idle the
        // position label must read 5000 ms as "00:05".
        activity.binding.seekBar.setProgress(5000);
        activity.onStopTrackingTouch(activity.binding.seekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:05", ((TextView) activity.findViewById(R.id.tv_position)).getText().toString());
        // The same ll_play button pauses on its second click.
        activity.findViewById(R.id.ll_play).performClick();
        assertFalse(activity.binding.videoView.isPlaying());

        // Next from index 1 wraps to 0, loads the first path, updates the title and starts
        // playing.
        activity.findViewById(R.id.ll_next).performClick();
        assertEquals(0, activity.currentIndex);
        assertEquals(items.get(0).videoPath, player(activity).getVideoPath());
        assertEquals("first.mp4", activity.binding.titleText.getText().toString());
        assertTrue(activity.binding.videoView.isPlaying());
        // Prev from 0 wraps back to 1; the completion callback that follows must stop playback.
        activity.findViewById(R.id.ll_prev).performClick();
        assertEquals(1, activity.currentIndex);
        player(activity).getOnCompletionListener().onCompletion(null);
        assertFalse(activity.binding.videoView.isPlaying());
    }

    @Test
    public void rotatesAndHidesTheControlsOnTap() {
        VideoDetailActivity activity = open(0);
        activity.findViewById(R.id.ll_rotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Tapping the surface hides the controls and the toolbar include as INVISIBLE; a second
        // tap shows them again.
        activity.findViewById(R.id.surface_layout).performClick();
        assertEquals(View.INVISIBLE, activity.binding.controlsContainer.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.toolbar_include).getVisibility());
        activity.findViewById(R.id.surface_layout).performClick();
        assertEquals(View.VISIBLE, activity.binding.controlsContainer.getVisibility());
        activity.findViewById(R.id.back_layout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAsksTheSystemAndClosesOnConfirm() {
        TestMediaStore.install();
        VideoDetailActivity activity = open(1);
        // On this screen iconOne is the delete control.
        activity.binding.iconOne.performClick();
        assertEquals(items.get(1).videoPath, TestMediaStore.lastPath);
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 7), TestMediaStore.deleteRequest);
        // Uses the activity's own DELETE_REQUEST constant rather than a literal code.
        assertEquals(VideoDetailActivity.DELETE_REQUEST, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        activity.onActivityResult(VideoDetailActivity.DELETE_REQUEST, Activity.RESULT_OK, null);
        assertTrue(new PrefsHelper(activity).preferences.getBoolean("_video_file_refresh", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void belowAndroid11DeleteGoesThroughTheSheetAndTheScan() {
        VideoDetailActivity activity = open(0);
        TestMediaStore.belowR(activity.binding.iconOne::performClick);
        // Cancel keeps the screen open, and the second attempt confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_delete_btn).performClick();
        assertFalse(activity.isFinishing());
        TestMediaStore.belowR(activity.binding.iconOne::performClick);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        // As with images, the refresh flag and the finish follow the delete click without any scan
        // callback.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(items.get(0).videoPath));
        assertTrue(new PrefsHelper(activity).preferences.getBoolean("_video_file_refresh", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheVideoThroughTheChooser() {
        VideoDetailActivity activity = open(0);
        // iconThree shares; the stream must be a FileProvider Uri ending in /first.mp4.
        activity.binding.iconThree.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.cytezo.shareall.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/first.mp4"));
    }

    @Test
    public void withoutExtrasItClosesWithAMessage() {
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.txt_error), ShadowToast.getTextOfLatestToast());
    }
}
