/*
 * Checks the image viewer. It pages through the item list held in the MediaCache singleton, not
 * through a list carried in the intent. The open helper stores the two image items there, then
 * passes the chosen path, the name and the position as a string. The tests cover the pager and the
 * title staying in step, both delete routes, sharing as ACTION_SEND_MULTIPLE through the chooser,
 * status mode backed by plain files or by documents, and the exit when extras are missing. Because
 * MediaCache outlives a single activity, each test sets the fields it depends on before building
 * the activity.
 */
package com.cytezo.shareall.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.cytezo.shareall.R;
import com.cytezo.shareall.model.MediaItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cache.MediaCache;
import utils.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {
    /**
     * The order a.jpg then b.jpg fixes pager positions 0 and 1.
     */
    private final List<MediaItem> items = new ArrayList<>();

    @Before
    public void twoImages() throws Exception {
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            MediaItem item = new MediaItem();
            item.isImage = true;
            item.imageName = name;
            item.imagePath = TestMediaStore.file("Pictures/" + name).getPath();
            items.add(item);
        }
    }

    /** Started as a tap on an image row starts it. */
    private ImageDetailActivity open(int position) {
        // Must be set before the activity is built, because the pages come from this singleton.
        MediaCache.getInstance().mediaItems = items;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra("isFromStatus", false)
                .putExtra("absoluteImgPath", items.get(position).imagePath)
                .putExtra("imgName", items.get(position).imageName)
                .putExtra("selectedPos", "" + position);
        return Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
    }

    private static String title(ImageDetailActivity activity) {
        return ((TextView) activity.binding.toolbarBinding.target).getText().toString();
    }

    @Test
    public void pagesWithTheTitleFollowingAndGoesBack() {
        ImageDetailActivity activity = open(1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("b.jpg", title(activity));
        // The title must follow a page change made without any click, not only the starting page.
        activity.viewPager.setCurrentItem(0);
        assertEquals("a.jpg", title(activity));
        activity.findViewById(R.id.back_layout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAsksTheSystemAndClosesOnConfirm() {
        TestMediaStore.install();
        ImageDetailActivity activity = open(1);
        // On this screen topContainer is the delete control.
        activity.binding.topContainer.performClick();
        assertEquals(items.get(1).imagePath, TestMediaStore.lastPath);
        // The same id 7 from TestMediaStore, this time appended to the external images collection.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7), TestMediaStore.deleteRequest);
        assertEquals(199, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // Request code 199 confirms the delete, which must set "IMAGE_FILE_REFRESH" and finish.
        activity.onActivityResult(199, Activity.RESULT_OK, null);
        assertTrue(new PrefsHelper(activity).preferences.getBoolean("IMAGE_FILE_REFRESH", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void belowAndroid11DeleteGoesThroughTheSheetAndTheScan() {
        ImageDetailActivity activity = open(0);
        TestMediaStore.belowR(activity.binding.topContainer::performClick);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Cancel must dismiss the sheet and keep the activity open. A second click then opens a
        // fresh sheet, which getLatestDialog returns.
        sheet.findViewById(R.id.cancel_delete_btn).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(activity.isFinishing());
        TestMediaStore.belowR(activity.binding.topContainer::performClick);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        // Here the refresh flag and the finish follow the delete click directly, with no scan
        // callback delivered by the test.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(items.get(0).imagePath));
        assertTrue(new PrefsHelper(activity).preferences.getBoolean("IMAGE_FILE_REFRESH", false));
        assertTrue(activity.isFinishing());
    }

    /**
     * Taps bottomContainer, requires a chooser wrapping ACTION_SEND_MULTIPLE, and returns the
     * first Uri in its stream list.
     */
    private static Uri share(ImageDetailActivity activity) {
        activity.binding.bottomContainer.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        return send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
    }

    @Test
    public void shareSendsTheShownImageThroughTheChooser() {
        Uri uri = share(open(1));
        assertEquals("com.cytezo.shareall.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/b.jpg"));
    }

    /** In status mode the shown status is shared, kept as a file or as a document of the picked folder. */
    @Test
    public void inStatusModeShareSendsTheShownStatus() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra("isFromStatus", true)
                .putExtra("absoluteImgPath", items.get(1).imagePath)
                .putExtra("imgName", "b.jpg")
                .putExtra("selectedPos", "1");
        // First pass: statusFiles is set and statusDocuments is null, so the shared Uri must be a
        // file Uri ending in /b.jpg.
        MediaCache.getInstance().statusFiles = Arrays.asList(new File(items.get(0).imagePath), new File(items.get(1).imagePath));
        MediaCache.getInstance().statusDocuments = null;
        assertTrue(share(Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get()).getPath().endsWith("/b.jpg"));

        // Second pass: each item gets a name and a document Uri. With statusFiles null, the shared
        // Uri must be item 1's own document Uri.
        for (MediaItem item : items) {
            item.name = item.imageName;
            item.uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3AStatuses%2F" + item.name);
        }
        MediaCache.getInstance().statusFiles = null;
        MediaCache.getInstance().statusDocuments = items;
        assertEquals(items.get(1).uri, share(Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get()));
    }

    @Test
    public void withoutExtrasItClosesWithAMessage() {
        // Without extras this screen finishes and toasts somethingWentWrong, not txt_error.
        ImageDetailActivity activity = Robolectric.buildActivity(ImageDetailActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.somethingWentWrong), ShadowToast.getTextOfLatestToast());
    }
}
