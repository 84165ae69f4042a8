/*
 * Robolectric tests for the all-media screen. The first checks that the screen's title reads
 * all_media, that it has three tabs with Videos in the second place, and that Back first clears a
 * pending image selection and only finishes on the next press. That selection is placed by hand in
 * both the first page's adapter and the static ImagesFragment.items list. The second test sends a
 * folder-pick result whose tree URI names a volume with a very short id, and checks that the
 * screen survives it.
 */
package com.cytezo.shareall.ui.activity.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.cytezo.shareall.R;
import com.cytezo.shareall.model.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.status.MediaAdapter;
import app.ui.binding.ViewHolderWrapper;
import fragments.ImagesFragment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllMediaActivityTest {

    @Test
    public void threeTabsAndBackClearsASelectionBeforeClosing() {
        AllMediaActivity activity = Robolectric.buildActivity(AllMediaActivity.class).setup().get();
        // Runs work the setup posted to the main looper before the title and tabs are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The title text sits in the target of the ViewHolderWrapper held in
        // binding.secondaryItem.
        assertEquals(activity.getString(R.string.all_media), ((TextView) ((ViewHolderWrapper) activity.binding.secondaryItem).target).getText().toString());
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.tab_videos), activity.tabLayout.getTabAt(1).getText().toString());

        MediaItem selected = new MediaItem();
        selected.isImage = true;
        selected.imageSelected = true;
        selected.imagePath = "/storage/emulated/0/DCIM/a.jpg";
        // The first pager page is an ImagesFragment, and its adapter's list is replaced so it
        // holds exactly one selected image.
        MediaAdapter adapter = ((ImagesFragment) activity.pagerAdapter.fragments.get(0)).adapter;
        adapter.items = new ArrayList<>();
        adapter.items.add(selected);
        // ImagesFragment.items is static, so this entry is shared across instances until Back
        // clears it.
        ImagesFragment.items.add(selected.imagePath);
        // With a selection present, the first Back empties the static list and keeps the screen
        // open.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(ImagesFragment.items.isEmpty());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFolderPickedOnAVolumeWithAShortNameIsTaken() {
        AllMediaActivity activity = Robolectric.buildActivity(AllMediaActivity.class).setup().get();
        // Request code 2 with a tree URI whose document id is "home:", a volume name with nothing
        // after the colon. The screen must not finish.
        shadowOf(activity).callOnActivityResult(2, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/home%3A")));
        assertFalse(activity.isFinishing());
    }
}
