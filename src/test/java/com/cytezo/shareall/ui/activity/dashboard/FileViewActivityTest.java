/*
 * Robolectric tests for the category screen started from the main screen's cards. The string in
 * the CLICK_TYPE extra picks which fragment fills content_view and which title is shown. Further
 * tests cover Documents search filtering over two real files under external storage, the back and
 * cast buttons, and the WA Status page. On that page, Back first closes an open preview, and a
 * folder picked with request code 10 is saved as the status path. Some tests reach static state
 * directly, AppViewModel.liveData among it, so each test sets the state it depends on.
 */
package com.cytezo.shareall.ui.activity.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.cytezo.shareall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.files.ui.FileListFragment;
import com.cytezo.shareall.appViewModel.AppViewModel;
import fragments.AudiosFragment;
import fragments.ImagesFragment;
import fragments.StatusFragment;
import fragments.VideosFragment;
import utils.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class FileViewActivityTest {

    /** Started as the main screen's category cards start it. */
    private static FileViewActivity open(String clickType) {
        // CLICK_TYPE is the only extra set; its exact strings, such as "WA Status", pick the
        // category.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileViewActivity.class);
        intent.putExtra("CLICK_TYPE", clickType);
        return Robolectric.buildActivity(FileViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheListOfEachCategoryUnderItsTitle() {
        // Each row lists a click type, the fragment class expected in content_view, and the string
        // resource expected as the title.
        Object[][] cases = {{"Images", ImagesFragment.class, R.string.photos}, {"Videos", VideosFragment.class, R.string.videos},
                {"Documents", FileListFragment.class, R.string.documents}, {"WA Status", StatusFragment.class, R.string.status},
                {"Audios", AudiosFragment.class, R.string.audio}};
        // A new activity is built for each row, so no earlier category's fragment is left behind.
        for (Object[] c : cases) {
            FileViewActivity activity = open((String) c[0]);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_view);
            assertEquals(c[1], shown.getClass());
            assertEquals(activity.getString((Integer) c[2]), activity.titleView.getText().toString());
        }
    }

    @Test
    public void documentsSearchShowsInTheHeaderAndFiltersAsTyped() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        // Writes two one-byte files into Download on the shadow external storage so the Documents
        // list has known entries.
        for (String name : new String[]{"report.pdf", "notes.txt"}) {
            File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[]{1});
        }
        // The static field is cleared so the result does not depend on what another test left in
        // it.
        AppViewModel.liveData = null;
        FileViewActivity activity = open("Documents");
        FileListFragment fragment = (FileListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_view);
        // Polls for up to 500 passes of 20 ms each, about 10 s, until both files are listed. Real
        // sleeps give work outside the main looper time to finish, and idle() runs what it posts
        // back. If the count never reaches 2, the loop just ends and the asserts below fail.
        for (int i = 0; i < 500 && fragment.adapter.getItemCount() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The search item sits in the file_toolbar menu and must be visible for Documents.
        MenuItem search = ((Toolbar) activity.findViewById(R.id.file_toolbar)).getMenu().findItem(R.id.searchView);
        assertTrue(search.isVisible());
        search.expandActionView();
        // "REP" in upper case still matches "report.pdf", so the filter ignores case. Passing
        // false filters as the text is typed, without submitting.
        fragment.searchView.setQuery("REP", false);
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("report.pdf", fragment.adapter.items.get(0).name);
    }

    @Test
    public void backButtonCloses() {
        FileViewActivity activity = open("Documents");
        activity.backView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void castOpensTheCastSettingsAndCountsIt() {
        FileViewActivity activity = open("Videos");
        // The cast button opens the system cast settings and raises the stored cast count from 0
        // to 1, since the preferences are fresh in each test.
        activity.castButton.performClick();
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(1, new PrefsHelper(activity).getCastCount());
    }

    @Test
    public void backClosesAnOpenStatusPreviewFirstAndKeepsAPickedFolder() {
        FileViewActivity activity = open("WA Status");
        StatusFragment status = activity.waFragment;
        // Simulates an open status preview by setting the fragment's flag and making the preview
        // visible.
        status.detailOpen = true;
        status.previewLayout.setVisibility(View.VISIBLE);
        // With the preview open, Back only closes it: the preview is hidden, the permission layout
        // is shown again, and the activity stays open.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(status.detailOpen);
        assertEquals(View.GONE, status.previewLayout.getVisibility());
        assertEquals(View.VISIBLE, status.permissionLayout.getVisibility());

        Uri folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AStatuses");
        // A tree URI returned with request code 10 is stored in full as the status path.
        activity.onActivityResult(10, Activity.RESULT_OK, new Intent().setData(folder));
        assertEquals(folder.toString(), new PrefsHelper(activity).getStatusPath());
        // With no preview open, Back finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
