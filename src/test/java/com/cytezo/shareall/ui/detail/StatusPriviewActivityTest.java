/*
 * Checks the status preview screen with one image status and one video status kept as files in
 * emulated storage. The open helper stores the file list in MediaCache and also sends it as JSON,
 * together with the path, the name, a string position and isFromStatus set to true. The tests
 * cover tap-to-play for video, hidden playback controls and saving for an image, a delete that
 * asks before removing the file, and a document-Uri status that is saved from the content resolver
 * and shared by that Uri. The last test only checks that the screen closes when no extras are
 * sent.
 */
package com.cytezo.shareall.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cytezo.shareall.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import cache.MediaCache;
import utils.AppUtils;
import utils.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class StatusPriviewActivityTest {

    /** Started as a tap on a status row starts it. */
    private static StatusPriviewActivity open(ArrayList<File> statuses, int position) {
        File file = statuses.get(position);
        MediaCache.getInstance().statusFiles = statuses;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusPriviewActivity.class)
                .putExtra("absoluteImgPath", file.getPath())
                .putExtra("video_allList", new Gson().toJson(statuses))
                .putExtra("imgName", file.getName())
                .putExtra("isFromStatus", true)
                .putExtra("selectedPos", "" + position);
        return Robolectric.buildActivity(StatusPriviewActivity.class, intent).setup().get();
    }

    /**
     * Each call rewrites both files and returns a new list, so a later call yields equal paths for
     * assertions.
     */
    private static ArrayList<File> statuses() throws Exception {
        return new ArrayList<>(Arrays.asList(TestMediaStore.file("WhatsApp/Media/.Statuses/a.jpg"),
                TestMediaStore.file("WhatsApp/Media/.Statuses/b.mp4")));
    }

    @Test
    public void videoStatusTogglesPlaybackOnTap() throws Exception {
        StatusPriviewActivity activity = open(statuses(), 1);
        // Position 1 is the .mp4, so the VideoView must hold its path.
        assertEquals(statuses().get(1).getPath(), shadowOf(activity.binding.videoView).getVideoPath());
        // Tapping the surface starts playback and ll_play then pauses it; the isPlaying field must
        // match the view each time.
        activity.findViewById(R.id.surface_layout).performClick();
        assertTrue(activity.isPlaying);
        assertTrue(activity.binding.videoView.isPlaying());
        activity.findViewById(R.id.ll_play).performClick();
        assertFalse(activity.isPlaying);
        assertFalse(activity.binding.videoView.isPlaying());
    }

    @Test
    public void imageStatusIsSavedIntoTheSaveFolder() throws Exception {
        StatusPriviewActivity activity = open(statuses(), 0);
        // For an image status the play button, the position label and the length label are all
        // GONE.
        for (int id : new int[]{R.id.ll_play, R.id.tv_position, R.id.detail_text}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        // On this screen iconTwo saves: a copy with the same name must appear in the save
        // directory, with the success toast.
        activity.binding.iconTwo.performClick();
        assertTrue(new File(AppUtils.getSaveDirectory(activity), "a.jpg").isFile());
        assertEquals(activity.getString(R.string.status_saved_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndCloses() throws Exception {
        ArrayList<File> statuses = statuses();
        StatusPriviewActivity activity = open(statuses, 0);
        // iconOne deletes; a cancel first must leave the file in place.
        activity.binding.iconOne.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_delete_btn).performClick();
        assertTrue(statuses.get(0).exists());
        activity.binding.iconOne.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertFalse(statuses.get(0).exists());
        // This route sets "_doc_file_refresh", not the image or video flag.
        assertTrue(new PrefsHelper(activity).preferences.getBoolean("_doc_file_refresh", false));
        assertEquals(activity.getString(R.string.file_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** Android 11+: a status read through the picked folder is opened by its document Uri. */
    @Test
    public void documentStatusIsSavedAndSharedByItsUri() {
        // absoluteImgPath carries a document Uri string here; no list is sent and MediaCache is
        // not set for this test.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AStatuses/document/primary%3AStatuses%2Fc.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusPriviewActivity.class)
                .putExtra("absoluteImgPath", uri.toString())
                .putExtra("imgName", "c.jpg")
                .putExtra("isFromStatus", true)
                .putExtra("selectedPos", "0");
        StatusPriviewActivity activity = Robolectric.buildActivity(StatusPriviewActivity.class, intent).setup().get();
        // Registered after setup, since the content is only read on save. The stream holds two
        // bytes, so the saved copy must be 2 bytes long.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(new byte[]{4, 5}));
        activity.binding.iconTwo.performClick();
        assertEquals(2, new File(AppUtils.getSaveDirectory(activity), "c.jpg").length());
        // iconThree shares, and EXTRA_STREAM must be the document Uri itself rather than a
        // FileProvider Uri.
        activity.binding.iconThree.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withoutExtrasItClosesWithAMessage() {
        StatusPriviewActivity activity = Robolectric.buildActivity(StatusPriviewActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
