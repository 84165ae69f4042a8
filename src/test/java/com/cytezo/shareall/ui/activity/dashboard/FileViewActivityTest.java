package com.cytezo.shareall.ui.activity.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.detail.AudioDetailActivity;
import com.cytezo.shareall.ui.detail.ImageDetailActivity;
import com.cytezo.shareall.ui.detail.VideoDetailActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import app.files.ui.FileListFragment;
import fragments.AudiosFragment;
import fragments.ImagesFragment;
import fragments.StatusFragment;
import fragments.VideosFragment;
import utils.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class FileViewActivityTest {

    /** Started as the main screen's category cards start it. */
    private static FileViewActivity open(String clickType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileViewActivity.class);
        intent.putExtra("CLICK_TYPE", clickType);
        return Robolectric.buildActivity(FileViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheListOfEachCategoryUnderItsTitle() {
        Object[][] cases = {{"Images", ImagesFragment.class, R.string.photos}, {"Videos", VideosFragment.class, R.string.videos},
                {"Documents", FileListFragment.class, R.string.documents}, {"WA Status", StatusFragment.class, R.string.status},
                {"Audios", AudiosFragment.class, R.string.audio}};
        for (Object[] c : cases) {
            FileViewActivity activity = open((String) c[0]);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_view);
            assertEquals(c[1], shown.getClass());
            assertEquals(activity.getString((Integer) c[2]), activity.titleView.getText().toString());
        }
    }

    /** Tried as a user would: media files in the storage, each list's first row opens its detail screen. */
    @Test
    public void rowsOfEachListOpenTheirDetailScreen() throws Exception {
        Object[][] cases = {{"Images", "DCIM/a.jpg", ImageDetailActivity.class, R.id.tv_title},
                {"Videos", "Movies/b.mp4", VideoDetailActivity.class, R.id.tv_title}, {"Audios", "Music/c.mp3", AudioDetailActivity.class, R.id.title}};
        Robolectric.setupContentProvider(PicassoProvider.class, "com.cytezo.shareall.com.squareup.picasso");
        for (Object[] c : cases) {
            File file = new File(Environment.getExternalStorageDirectory(), (String) c[1]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[]{1, 2, 3});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(new File(Environment.getExternalStorageDirectory(), "Music/c.mp3").getPath())), new ShadowMediaPlayer.MediaInfo(1000, 0));
        for (Object[] c : cases) {
            FileViewActivity list = open((String) c[0]);
            RecyclerView rows = list.findViewById(R.id.recycler_main);
            for (int i = 0; i < 100 && (rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            clickFirstVisibleListener(rows.findViewHolderForAdapterPosition(0).itemView);
            Intent detail = shadowOf(list).getNextStartedActivity();
            assertEquals(((Class<?>) c[2]).getName(), detail.getComponent().getClassName());
            Activity shown = Robolectric.buildActivity(((Class<?>) c[2]).asSubclass(Activity.class), detail).setup().get();
            assertFalse(shown.isFinishing());
            assertEquals(new File((String) c[1]).getName(), ((TextView) shown.findViewById((Integer) c[3])).getText().toString());
        }
    }

    private static boolean clickFirstVisibleListener(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirstVisibleListener(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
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
        activity.castButton.performClick();
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(1, new PrefsHelper(activity).getCastCount());
    }

    @Test
    public void backClosesAnOpenStatusPreviewFirstAndKeepsAPickedFolder() {
        FileViewActivity activity = open("WA Status");
        StatusFragment status = activity.waFragment;
        status.detailOpen = true;
        status.previewLayout.setVisibility(View.VISIBLE);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(status.detailOpen);
        assertEquals(View.GONE, status.previewLayout.getVisibility());
        assertEquals(View.VISIBLE, status.permissionLayout.getVisibility());

        Uri folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AStatuses");
        activity.onActivityResult(10, Activity.RESULT_OK, new Intent().setData(folder));
        assertEquals(folder.toString(), new PrefsHelper(activity).getStatusPath());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
