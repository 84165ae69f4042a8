/*
 * Writes small files into Robolectric's external storage, opens the duplicate photo tool and waits
 * for its background scan to show results. It then checks the counts, the single duplicate group
 * and which photo the adapter keeps, and confirms deletion through the dialog. The test depends on
 * three of the .jpg files having identical bytes. The hidden-folder copy and the .txt copy share
 * those bytes but are expected to be skipped and to survive deletion.
 */
package com.cytezo.shareall.ui.activity.tools;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cytezo.shareall.R;
import com.cytezo.shareall.duplicatephoto.CountSectionAdapter;
import com.cytezo.shareall.duplicatephoto.DuplicatePhotoFragment;
import com.cytezo.shareall.duplicatephoto.PhotoModels;
import com.cytezo.shareall.helper.ToolsEnum;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Duplicate photos from the tools host: scan, counts, the best of each group kept, deletion. */
@RunWith(RobolectricTestRunner.class)
public class DuplicatePhotoToolTest {

    /**
     * Parent folders are created first so nested paths such as "Camera/a.jpg" can be written.
     * UTF-8 keeps one byte per ASCII character, so "sunset-one" is 10 bytes, and the size
     * assertions below rely on that.
     */
    private static File write(String path, String content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    @Test
    public void duplicatesAreGroupedCountedAndAllButTheBestDeleted() throws Exception {
        File a = write("Camera/a.jpg", "sunset-one");
        File b = write("Camera/b.jpg", "sunset-one");
        File c = write("Downloads/c.jpg", "sunset-one");
        write("d.png", "a mountain");
        // Same bytes as a, b and c but inside a dot-folder, so the scan should not count it.
        File hidden = write(".thumbs/e.jpg", "sunset-one");
        File text = write("notes.txt", "sunset-one");
        // The system creates the manifest's providers at start; the thumbnails' loader takes its context there
        Robolectric.setupContentProvider(PicassoProvider.class, "com.cytezo.shareall.com.squareup.picasso");

        ShowToolsActivity activity = ToolsTestSupport.openTool(ToolsEnum.DUPLICATE_PHOTO);
        final DuplicatePhotoFragment fragment = (DuplicatePhotoFragment) activity.getCurrentFragment();
        // The scan runs off the main thread, so the test polls until the result layout appears.
        ToolsTestSupport.waitFor(() -> fragment.resultLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.progressLayout.getVisibility());
        // Four photos are counted: a, b, c and d.png; the hidden copy and the text file are left
        // out.
        assertEquals("4", fragment.countText.getText().toString());

        CountSectionAdapter adapter = fragment.adapter;
        assertEquals(1, adapter.sectionCount);
        // One group of three identical photos yields two duplicates, and 2 × 10 bytes gives the 20
        // checked next.
        assertEquals(3, adapter.totalPhotos);
        assertEquals(2, adapter.duplicateCount);
        assertEquals(20, adapter.duplicateSize);
        // Equal sizes: the last one is kept, the others start selected
        PhotoModels.PhotoItem kept = adapter.groups.get(0).photos.get(2);
        assertTrue(kept.best);
        assertFalse(kept.selected);
        assertEquals(2, adapter.selectedPhotos().size());
        View root = fragment.getView();
        assertEquals("2 duplicates · 20 B", ((android.widget.TextView) root.findViewById(R.id.duplicateSummary)).getText().toString());

        // Deletion only happens after the confirmation dialog's positive button, and idling the
        // main looper runs whatever the click posted.
        root.findViewById(R.id.deleteButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(c.exists());
        assertTrue(hidden.exists());
        assertTrue(text.exists());
        // With the only group gone, the fragment switches to its empty state.
        assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());
        assertEquals(View.GONE, fragment.resultLayout.getVisibility());
    }
}
