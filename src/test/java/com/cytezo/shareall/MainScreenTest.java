/*
 * Drives MainActivity under Robolectric and checks its features by what the screen shows and which
 * intents and dialogs it produces. setUp gives every test a device-like start: an external volume
 * with five small files, all-files access allowed, runtime permissions granted, the free tier, and
 * cleared static caches. Tests build the activity through start(), wait on a tab's list with
 * list(), and read started activities through next(), which idles the main looper first. Static
 * state such as VideoSelections.selectedPaths and AppViewModel.liveData lives on between tests in
 * one run, so setUp or the test itself clears it.
 */
package com.cytezo.shareall;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.files.ui.FileListFragment;
import app.status.MediaAdapter;
import cache.MediaCache;
import com.cytezo.shareall.appViewModel.AppViewModel;
import com.cytezo.shareall.ui.NotificationsActivity;
import com.cytezo.shareall.ui.activity.SplashActivity;
import com.cytezo.shareall.ui.activity.dashboard.FileViewActivity;
import com.cytezo.shareall.ui.activity.dashboard.HelpActivity;
import com.cytezo.shareall.ui.activity.dashboard.SocialSitesActivity;
import com.cytezo.shareall.ui.activity.tools.SmartToolActivity;
import com.cytezo.shareall.ui.activity.dashboard.MainActivity;
import com.cytezo.shareall.ui.detail.AudioDetailActivity;
import com.cytezo.shareall.ui.detail.ImageDetailActivity;
import com.cytezo.shareall.ui.detail.StatusPriviewActivity;
import com.cytezo.shareall.ui.detail.VideoDetailActivity;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.ui.relaunch.RelaunchPremiumActivity;
import com.telriro.premiumhelper.ui.settings.PHSettingsActivity;
import files.VideoSelections;
import fragments.StatusFragment;
import utils.PrefsHelper;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's features, through MainActivity as the splash starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Reassigned in setUp to the current test's application.
     */
    private Application app;
    /**
     * The external storage directory after the "sdcard" volume is added. put() paths are relative
     * to it, and expected extras are built as File(root, ...).getPath() so they compare equal.
     */
    private File root;

    /**
     * Order matters: the volume must be added before getExternalStorageDirectory is read, and
     * access is allowed before any activity starts, because a screen started without it builds no
     * tabs.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        root = Environment.getExternalStorageDirectory();
        storage(true);
        // The host's part: a device creates the manifest's providers at start (Picasso.get() needs its one).
        Robolectric.setupContentProvider(PicassoProvider.class, "com.cytezo.shareall.com.squareup.picasso");
        // Every runtime permission the screen asks for is granted up front; the overlay test
        // denies READ_PHONE_STATE again before it starts the activity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.POST_NOTIFICATIONS);
        setPremium(false);
        // Each test has its own storage root; FileProvider keeps the first one's roots in a static cache.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Cleared so that no activity sees a value left by an earlier test.
        AppViewModel.liveData = null;
        // One image, one video, one audio file and two documents give the tab counts 1, 1, 1 and 2
        // that the list assertions expect.
        put("DCIM/Camera/cat.jpg");
        put("Movies/clip.mp4");
        put("Music/song.mp3");
        put("Download/report.pdf");
        put("Download/notes.txt");
    }

    private void storage(boolean allowed) {
        // MODE_ERRORED stands for refused all-files access, MODE_ALLOWED for granted, both for
        // this app's uid.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private void put(String path) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes make each file non-empty; mkdirs above creates the folders first.
            out.write(new byte[]{1, 2, 3});
        }
    }

    private static void idle() {
        // Advances 200 ms of looper time and runs whatever falls due within it; no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Runs the drawer's slide to its end: the host draws no frames, so its scroll steps are run here. */
    private static void settle(DrawerLayout drawer) {
        // Fifty 20 ms steps give a second of looper time, and each step calls computeScroll so the
        // drawer moves as a frame would move it.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private MainActivity start(Intent intent) {
        // setup() brings the activity to resumed, and the idle lets work posted during creation
        // run before the test looks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private MainActivity start() {
        // A plain launch with no extras, which opens on the Images tab.
        return start(new Intent(app, MainActivity.class));
    }

    /** The list of the tab at this page, once its scan has posted. */
    private static RecyclerView list(MainActivity activity, int page, int expected) throws Exception {
        // Pages follow the tab order: 0 Status, 1 Images, 2 Videos, 3 Audios, 4 Browse.
        RecyclerView list = activity.pagerAdapter.getItem(page).getView().findViewById(R.id.recycler_main);
        // The count is filled by a scan that posts later, so this polls with real 20 ms sleeps and
        // idles, up to about 10 s. If the count never matches, the loop just ends and the caller's
        // assertion shows the real count.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != expected; i++) {
            Thread.sleep(20);
            idle();
        }
        // A RecyclerView creates holders only when it is laid out, so without this measure and
        // layout, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * The Browse tab counts both files in Download, while every other tab finds exactly one file.
     */
    @Test
    public void tabsListTheFilesFoundOnStorage() throws Exception {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        String[] titles = {"Status", "Images", "Videos", "Audios", "Browse"};
        for (int i = 0; i < 5; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        // The pager opens on page 1, Images, not on Status.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(1, list(activity, 1, 1).getAdapter().getItemCount());
        assertEquals(1, list(activity, 2, 1).getAdapter().getItemCount());
        assertEquals(1, list(activity, 3, 1).getAdapter().getItemCount());
        assertEquals(2, list(activity, 4, 2).getAdapter().getItemCount());

        // A video bound to a recycled holder that last showed an audio row shows as a video row.
        RecyclerView audios = list(activity, 3, 1);
        MediaAdapter adapter = (MediaAdapter) audios.getAdapter();
        RecyclerView.ViewHolder holder = audios.findViewHolderForAdapterPosition(0);
        // Puts the video item at position 0 of the audio adapter's items without notifying it,
        // then binds it straight into the holder that was showing the song.
        adapter.items.add(0, ((MediaAdapter) list(activity, 2, 1).getAdapter()).items.get(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.videoContainer).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.audioContainer).getVisibility());
    }

    /**
     * Idles first so a click's posted work can start its activity. getNextStartedActivity removes
     * the intent, so every next() consumes one start, and it fails with "nothing started" when
     * none is queued.
     */
    private static Intent next(MainActivity activity) {
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    private static String target(Intent intent) {
        // Only for explicit intents; an implicit one has no component and this throws.
        return intent.getComponent().getClassName();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void setPremium(boolean premium) {
        // Tests switch between free and premium users with this, and setUp makes every test start
        // as free.
        PremiumHelper.a().h.m(premium, "has_active_purchase");
    }

    /**
     * A tap opens the matching detail screen with the whole list and a position; while any
     * selection exists, a tap toggles the row instead.
     */
    @Test
    public void rowsOpenTheirDetailScreensOrToggleTheSelection() throws Exception {
        MainActivity activity = start();
        list(activity, 1, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageContainer).performClick();
        Intent image = next(activity);
        assertEquals(ImageDetailActivity.class.getName(), target(image));
        assertEquals(new File(root, "DCIM/Camera/cat.jpg").getPath(), image.getStringExtra("absoluteImgPath"));
        // The image screen gets its position as the string "0", while the video and audio screens
        // below get an int.
        assertEquals("0", image.getStringExtra("selectedPos"));
        assertEquals(1, MediaCache.getInstance().mediaItems.size());

        list(activity, 2, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoContainer).performClick();
        Intent video = next(activity);
        assertEquals(VideoDetailActivity.class.getName(), target(video));
        assertTrue(video.getStringExtra("video_allList").contains("clip.mp4"));
        assertEquals(0, video.getIntExtra("selectedPos", -1));

        View audioRow = list(activity, 3, 1).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("song.mp3", ((TextView) audioRow.findViewById(R.id.text_video_title)).getText().toString());
        audioRow.findViewById(R.id.audioContainer).performClick();
        Intent audio = next(activity);
        assertEquals(AudioDetailActivity.class.getName(), target(audio));
        assertTrue(audio.getStringExtra("audio_allList").contains("song.mp3"));
        assertEquals(0, audio.getIntExtra("selectedPos", -1));

        // Position 1 of Browse holds one of the two documents. The test does not fix which one, so
        // the expected MIME type is taken from the URI's extension.
        list(activity, 4, 2).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.documentContainer).performClick();
        Intent document = next(activity);
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        // The document is handed over through the app's FileProvider, not as a file path.
        assertTrue(document.getDataString().startsWith("content://com.cytezo.shareall.provider/external/Download/"));
        assertEquals(document.getDataString().endsWith(".pdf") ? "application/pdf" : "text/plain", document.getType());

        // While a selection exists, a tap toggles the row instead of opening it.
        VideoSelections.selectedPaths.add("/elsewhere.mp4");
        // "/elsewhere.mp4" makes the selection non-empty. The first tap adds the clip, so there
        // are two paths, and the second removes it, leaving one.
        try {
            RecyclerView videos = list(activity, 2, 1);
            videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoContainer).performClick();
            assertTrue(VideoSelections.selectedPaths.contains(new File(root, "Movies/clip.mp4").getPath()));
            assertNull(shadowOf(activity).getNextStartedActivity());
            videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoContainer).performClick();
            assertEquals(1, VideoSelections.selectedPaths.size());
        } finally {
            // selectedPaths is static, so it is cleared even when an assertion fails, or later
            // tests would start in selection mode.
            VideoSelections.selectedPaths.clear();
        }
    }

    /**
     * Filtering follows the query text as it changes; nothing is submitted.
     */
    @Test
    public void browseSearchFiltersByNameAndShowsNothingWithoutAMatch() throws Exception {
        MainActivity activity = start();
        RecyclerView documents = list(activity, 4, 2);
        FileListFragment fragment = (FileListFragment) activity.pagerAdapter.getItem(4);
        // A PopupMenu is used only to get a real Menu to pass to onCreateOptionsMenu.
        Menu menu = new PopupMenu(activity, documents).getMenu();
        fragment.onCreateOptionsMenu(menu, activity.getMenuInflater());
        assertFalse(menu.findItem(R.id.menu_delete).isVisible());
        // "REP" matches report.pdf despite the case, so one of the two documents is left, and
        // "zzz" matches neither.
        fragment.searchView.setQuery("REP", false);
        assertEquals(1, documents.getAdapter().getItemCount());
        fragment.searchView.setQuery("zzz", false);
        assertEquals(0, documents.getAdapter().getItemCount());
    }

    /**
     * Waiting on all four lists makes sure every scan has posted its count before the labels are
     * read. Only labelThree reads 2, matching the two documents.
     */
    @Test
    public void countsOfTheScansShowOnTheFirstOpen() throws Exception {
        MainActivity activity = start();
        list(activity, 4, 2);
        list(activity, 1, 1);
        list(activity, 2, 1);
        list(activity, 3, 1);
        assertEquals("1", ((TextView) activity.findViewById(R.id.labelFour)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.labelFive)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.labelTwo)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.labelThree)).getText().toString());
    }

    /**
     * Deletes four of the five files and raises the four refresh flags, so a pause and resume must
     * scan again.
     */
    @Test
    public void listsLoadAgainOnReturnAfterADetailScreenDeletedAFile() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        MainActivity activity = controller.get();
        // Four lists are filled first, so the later empty counts come from a new scan and not from
        // a scan that never ran.
        for (int page = 1; page <= 4; page++) list(activity, page, page == 4 ? 2 : 1);
        for (String path : new String[]{"DCIM/Camera/cat.jpg", "Movies/clip.mp4", "Music/song.mp3", "Download/report.pdf"}) {
            new File(root, path).delete();
        }
        PrefsHelper prefs = new PrefsHelper(app);
        for (String flag : new String[]{"IMAGE_FILE_REFRESH", "_video_file_refresh", "_audio_file_refresh", "_doc_file_refresh"}) {
            prefs.editor.putBoolean(flag, true).commit();
        }
        controller.pause().resume();
        // Only notes.txt is left, so the three media tabs hold 0 and Browse holds 1; the document
        // flag reads false once the reload is done.
        for (int page = 1; page <= 3; page++) assertEquals(0, list(activity, page, 0).getAdapter().getItemCount());
        assertEquals(1, list(activity, 4, 1).getAdapter().getItemCount());
        assertFalse(prefs.preferences.getBoolean("_doc_file_refresh", false));
    }

    /**
     * Each click is followed by settle() because the drawer slides by scrolling, and with no
     * frames drawn it would never finish its move.
     */
    @Test
    public void drawerOpensAndClosesByToggleCloseButtonAndBack() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        click(activity, R.id.drawer_toggle);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        click(activity, R.id.drawer_close_button);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        click(activity, R.id.drawer_toggle);
        settle(drawer);
        // With the drawer open, back closes the drawer and the activity stays.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    /**
     * Each entry is checked right after its click with next(), so every click must start exactly
     * one activity; the rate entry is the exception and shows a dialog fragment instead.
     */
    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivity activity = start();
        click(activity, R.id.go_pro_btn);
        Intent offer = next(activity);
        assertEquals(RelaunchPremiumActivity.class.getName(), target(offer));
        assertEquals("main_screen_go_pro", offer.getStringExtra("source"));
        click(activity, R.id.settings_btn);
        assertEquals(NotificationsActivity.class.getName(), target(next(activity)));
        click(activity, R.id.rate_btn);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("rate_dialog"));
        click(activity, R.id.privacy_text);
        Intent privacy = next(activity);
        assertEquals(PHSettingsActivity.class.getName(), target(privacy));
        assertEquals(app.getString(R.string.ph_privacy_policy_url), privacy.getStringExtra("ph_page_url"));
        click(activity, R.id.moreapp_btn);
        assertEquals("market://details?id=" + app.getPackageName(), next(activity).getDataString());
        click(activity, R.id.how_to_use_btn);
        assertEquals(HelpActivity.class.getName(), target(next(activity)));
        click(activity, R.id.cast_btn);
        assertEquals("android.settings.CAST_SETTINGS", next(activity).getAction());
        // The cast button also adds one to the stored cast count.
        assertEquals(1, new PrefsHelper(app).getCastCount());
    }

    /**
     * checkActivities(true) makes startActivity fail for intents that nothing resolves, so cast
     * settings cannot open and the screen must fall back to its toast.
     */
    @Test
    public void castWithoutCastSettingsAsksToEnableItManually() {
        MainActivity activity = start();
        shadowOf(app).checkActivities(true);
        click(activity, R.id.cast_btn);
        assertEquals(app.getString(R.string.please_enable_cast_manually), ShadowToast.getTextOfLatestToast());
        assertTrue(new PrefsHelper(app).getCastCount() > 0);
    }

    /**
     * For free users, three site buttons open the premium offer with a source for each button;
     * other sites open at once. Once premium, a gated button shows the site dialog and starts
     * nothing.
     */
    @Test
    public void siteButtonsOfferPremiumToFreeUsersAndOpenTheSiteDialogOtherwise() {
        MainActivity activity = start();
        int[] gated = {R.id.google_btn, R.id.facebook_btn, R.id.instagram_btn};
        String[] sources = {"main_screen_premium_google", "main_screen_premium_facebook", "main_screen_premium_instagram"};
        for (int i = 0; i < 3; i++) {
            click(activity, gated[i]);
            Intent offer = next(activity);
            assertEquals(RelaunchPremiumActivity.class.getName(), target(offer));
            assertEquals(sources[i], offer.getStringExtra("source"));
        }
        click(activity, R.id.twitch_btn);
        assertEquals(SocialSitesActivity.class.getName(), target(next(activity)));

        click(activity, R.id.youtube_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("YouTube", ((TextView) dialog.findViewById(R.id.siteName)).getText().toString());
        dialog.findViewById(R.id.btn_cast_now).performClick();
        idle();
        Intent tab = next(activity);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://www.youtube.com/", tab.getDataString());
        // Opening the site also dismisses its dialog.
        assertFalse(dialog.isShowing());

        setPremium(true);
        click(activity, R.id.instagram_btn);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Instagram", ((TextView) dialog.findViewById(R.id.siteName)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Premium is set before start() because the screen decides these views' visibility as it is
     * built. The same six views are GONE for premium and VISIBLE for free.
     */
    @Test
    public void premiumUsersSeeNoGoProEntriesNorBadges() {
        setPremium(true);
        MainActivity activity = start();
        int[] hidden = {R.id.go_pro_btn, R.id.go_pro_text, R.id.iconOne, R.id.iconTwo, R.id.iconThree, R.id.closeIcon};
        for (int id : hidden) assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        setPremium(false);
        MainActivity free = start();
        for (int id : hidden) assertEquals(View.VISIBLE, free.findViewById(id).getVisibility());
    }

    /**
     * The how-to appears on the first two taps, each time as a new dialog, and the third tap goes
     * straight to cast settings. The first tap also hides the banner.
     */
    @Test
    public void startMirroringShowsTheHowToTwiceThenOpensCastSettings() {
        MainActivity activity = start();
        click(activity, R.id.clickCast);
        assertEquals(View.GONE, activity.findViewById(R.id.adViewContainer).getVisibility());
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertNotNull(howTo.findViewById(R.id.checkboxDontShowAgain));
        howTo.findViewById(R.id.clickBtn).performClick();
        assertEquals("android.settings.CAST_SETTINGS", next(activity).getAction());
        click(activity, R.id.clickCast);
        assertTrue(ShadowDialog.getLatestDialog() != howTo && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.clickCancel).performClick();
        click(activity, R.id.clickCast);
        assertEquals("third tap goes straight on", "android.settings.CAST_SETTINGS", next(activity).getAction());
    }

    /**
     * Ticking "don't show again" and cancelling is remembered: the next tap opens cast settings
     * and no new dialog appears.
     */
    @Test
    public void dontShowAgainSkipsTheHowTo() {
        MainActivity activity = start();
        click(activity, R.id.clickCast);
        Dialog howTo = ShadowDialog.getLatestDialog();
        howTo.findViewById(R.id.clickDontShowAgain).performClick();
        howTo.findViewById(R.id.clickCancel).performClick();
        click(activity, R.id.clickCast);
        assertEquals("android.settings.CAST_SETTINGS", next(activity).getAction());
        assertTrue(ShadowDialog.getLatestDialog() == howTo);
    }

    /**
     * A null active network counts as offline, so the tap shows a toast and opens the Wi-Fi panel
     * for a result.
     */
    @Test
    public void startMirroringOfflineAsksForWifi() {
        MainActivity activity = start();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(activity, R.id.clickCast);
        assertEquals("Required wifi network", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    /**
     * With the box ticked on OK, the second tap opens cast settings directly and shows no new
     * dialog.
     */
    @Test
    public void stopMirroringAsksFirstThenOpensCastSettingsAndRemembersDontShowAgain() {
        MainActivity activity = start();
        click(activity, R.id.stopMirroring);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.checkboxDontShowAgain)).setChecked(true);
        dialog.findViewById(R.id.stop_mirroring_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("android.settings.CAST_SETTINGS", next(activity).getAction());
        click(activity, R.id.stopMirroring);
        assertEquals("android.settings.CAST_SETTINGS", next(activity).getAction());
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    /**
     * With READ_PHONE_STATE denied, the screen asks for it at start with request code 172.
     * Cancelling the dialog only dismisses it, while its main button asks for the permission
     * again.
     */
    @Test
    public void overlayDialogAsksForThePhonePermissions() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = start();
        assertEquals("asked at start", 172, shadowOf(activity).getLastRequestedPermission().requestCode);
        click(activity, R.id.animationView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.clickCancel).performClick();
        assertFalse(dialog.isShowing());
        click(activity, R.id.backButton);
        dialog = ShadowDialog.getLatestDialog();
        // Earlier starts are cleared, so the check below can only see what the dialog's button
        // does.
        shadowOf(activity).clearNextStartedActivities();
        dialog.findViewById(R.id.clickBtn).performClick();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(dialog.isShowing());
    }

    /**
     * Each denial of request 172 shows an alert. Negative starts nothing. Positive opens this
     * app's details settings when no rationale is due, and asks again when one is.
     */
    @Test
    public void deniedPhonePermissionOffersSettingsOrAsksAgainOnOk() {
        MainActivity activity = start();
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        activity.onRequestPermissionsResult(172, phone, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(172, phone, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent settings = next(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        activity.onRequestPermissionsResult(172, phone, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(172, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    /**
     * The chosen source is saved in defaultSource, and a search opens that source with the query
     * percent-encoded: a space becomes %20 and & becomes %26. Searching also closes and clears the
     * box.
     */
    @Test
    public void searchOpensTheChosenSourceWithTheEncodedQueryAndCloses() {
        MainActivity activity = start();
        click(activity, R.id.linearTwo);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchBox).getVisibility());
        click(activity, R.id.clickChromeCast);
        View popup = popup(activity);
        popup.findViewById(R.id.vimeo).performClick();
        assertFalse(popup.isShown());
        assertEquals("vimeo", activity.defaultSource);
        EditText field = activity.findViewById(R.id.searchField);
        field.setText("cats & dogs");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://vimeo.com/search?q=cats%20%26%20dogs", next(activity).getDataString());
        assertEquals(View.GONE, activity.findViewById(R.id.searchBox).getVisibility());
        assertEquals("", field.getText().toString());

        click(activity, R.id.linearTwo);
        click(activity, R.id.clickChromeCast);
        popup(activity).findViewById(R.id.google_chromecast).performClick();
        assertEquals("youtube", activity.defaultSource);
        click(activity, R.id.searchIcon);
        assertEquals(View.GONE, activity.findViewById(R.id.searchBox).getVisibility());
        click(activity, R.id.linearTwo);
        // With the search box open, back only closes the box.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("back closes the box", View.GONE, activity.findViewById(R.id.searchBox).getVisibility());
        assertFalse(activity.isFinishing());
    }

    /**
     * Cards map to the viewer's CLICK_TYPE: cardThree to Images, cardOne to Audios and cardTwo to
     * Documents. cardFive opens the premium offer for free users and the video viewer once
     * premium, and cardFour opens the tools screen.
     */
    @Test
    public void cardsOpenTheFileViewerAndToolsWithVideosGated() {
        MainActivity activity = start();
        int[] cards = {R.id.cardThree, R.id.cardOne, R.id.cardTwo};
        String[] types = {"Images", "Audios", "Documents"};
        for (int i = 0; i < 3; i++) {
            click(activity, cards[i]);
            Intent viewer = next(activity);
            assertEquals(FileViewActivity.class.getName(), target(viewer));
            assertEquals(types[i], viewer.getStringExtra("CLICK_TYPE"));
        }
        click(activity, R.id.cardFive);
        assertEquals("main_screen_premium_video", next(activity).getStringExtra("source"));
        setPremium(true);
        click(activity, R.id.cardFive);
        assertEquals("Videos", next(activity).getStringExtra("CLICK_TYPE"));
        click(activity, R.id.cardFour);
        assertEquals(SmartToolActivity.class.getName(), target(next(activity)));
    }

    /**
     * Without all-files access the screen builds no tabs, and a card first asks for access.
     */
    @Test
    public void withoutStorageACardAsksForAllFilesAccessThenOpensAndBuildsTheTabs() {
        storage(false);
        MainActivity activity = start();
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
        click(activity, R.id.cardTwo);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", request.getAction());
        shadowOf(activity).clearNextStartedActivities();
        storage(true);
        // The result is RESULT_CANCELED, yet access is now allowed, so the screen goes on by
        // checking access itself, not by the result code: it opens the card's viewer and builds
        // all five tabs.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("Documents", next(activity).getStringExtra("CLICK_TYPE"));
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
    }

    /**
     * A denial of request 200 shows the denied-permission message. Without a rationale, OK leads
     * to the app's settings; with one due, the activity finishes.
     */
    @Test
    public void deniedStorageSendsToSettingsOrCloses() {
        storage(false);
        MainActivity activity = start();
        String[] read = {Manifest.permission.READ_EXTERNAL_STORAGE};
        activity.onRequestPermissionsResult(200, read, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.denied_permission_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(activity).getAction());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(200, read, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    /**
     * Each click_value builds a new activity through start() and is checked by what it starts or
     * shows. "gcm_removeads" opens the premium offer only for free users, and the last two values
     * show dialogs instead of starting screens.
     */
    @Test
    public void deepLinksOpenTheirScreens() {
        String[][] viewers = {{"DASHBOARD_IMAGES", "Images"}, {"DASHBOARD_VIDEO", "Videos"}, {"DASHBOARD_AUDIO", "Audios"},
                {"DASHBOARD_DOCUMENT", "Documents"}, {"DASHBOARD_STATUS", "WA Status"}};
        for (String[] link : viewers) {
            Intent viewer = next(start(link(link[0])));
            assertEquals(FileViewActivity.class.getName(), target(viewer));
            assertEquals(link[1], viewer.getStringExtra("CLICK_TYPE"));
        }
        assertEquals(NotificationsActivity.class.getName(), target(next(start(link("DASHBOARD_SETTING")))));
        for (String tool : new String[]{"DL_APP_USAGE", "DL_KEY_APP_RESTORE", "DL_KEY_BATCH", "DL_KEY_DUPLICATE_IMAGE",
                "DL_KEY_JUNK", "DL_ANTIVIRUS", "DL_WIFI"}) {
            Intent tools = next(start(link(tool)));
            assertEquals(SmartToolActivity.class.getName(), target(tools));
            assertEquals(tool, tools.getStringExtra("Mapper_value"));
        }
        assertEquals("main_screen_mapper", next(start(link("gcm_removeads"))).getStringExtra("source"));
        setPremium(true);
        assertNull(shadowOf(start(link("gcm_removeads"))).getNextStartedActivity());
        start(link("AFTERCALL_SCREENCAST_BUTTON"));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.checkboxDontShowAgain));
        start(link("DASHBOARD_CDO_SETTING"));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.clickDontShowAgain));
    }

    /** The source popup: the last window added over the screen. */
    private static View popup(MainActivity activity) {
        // The shadow window manager keeps added views in order, so the last one is the newest
        // window; it throws if none was added.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return windows.get(windows.size() - 1);
    }

    private Intent link(String value) {
        // Builds the intent for the given deep link by setting it as click_value.
        return new Intent(app, MainActivity.class).putExtra("click_value", value);
    }

    /**
     * isFromMedia_CDO chooses the first page: video 2, image 1, audio 3, doc 4. A notification
     * launch opens the Status page, 0.
     */
    @Test
    public void launchExtrasPickTheTab() {
        String[] media = {"video", "image", "audio", "doc"};
        int[] pages = {2, 1, 3, 4};
        for (int i = 0; i < 4; i++) {
            MainActivity activity = start(new Intent(app, MainActivity.class).putExtra("isFromMedia_CDO", media[i]));
            assertEquals(pages[i], activity.viewPager.getCurrentItem());
        }
        assertEquals(0, start(new Intent(app, MainActivity.class).putExtra("isNotification", true)).viewPager.getCurrentItem());
    }

    /**
     * Two header taps hide both the footer and the banner. rowOne shows the banner again and
     * iconFour hides it. On the Status page the banner stays hidden until a status folder is
     * saved; after that, moving back to page 0 shows it.
     */
    @Test
    public void bannerHidesOnTheStatusPageWithoutAFolderAndByTheHeaderToggles() {
        MainActivity activity = start();
        View banner = activity.findViewById(R.id.adViewContainer);
        View footer = activity.findViewById(R.id.clickAddFrame);
        click(activity, R.id.textView);
        click(activity, R.id.textView);
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
        click(activity, R.id.rowOne);
        assertEquals(View.VISIBLE, banner.getVisibility());
        click(activity, R.id.iconFour);
        assertEquals(View.GONE, banner.getVisibility());
        click(activity, R.id.textView);
        activity.viewPager.setCurrentItem(0);
        assertEquals("no status folder yet", View.GONE, banner.getVisibility());
        new PrefsHelper(app).setStatusPath("content://folder");
        click(activity, R.id.textView);
        click(activity, R.id.textView);
        activity.viewPager.setCurrentItem(1);
        activity.viewPager.setCurrentItem(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    /**
     * With no drawer or search box open, back finishes the activity.
     */
    @Test
    public void backLeavesThroughTheExitStep() {
        MainActivity activity = start();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Request 10 saves the picked tree URI as the status path, and request 101 restarts at the
     * splash screen marked as a language change. The flags must be exactly NEW_TASK and
     * CLEAR_TASK.
     */
    @Test
    public void resultsKeepThePickedFolderAndRestartAfterALanguageChange() {
        MainActivity activity = start();
        Uri folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AStatuses");
        shadowOf(activity).callOnActivityResult(10, Activity.RESULT_OK, new Intent().setData(folder));
        assertEquals(folder.toString(), new PrefsHelper(app).getStatusPath());
        // A folder picked on a volume with a short name
        shadowOf(activity).callOnActivityResult(2, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/home%3A")));
        shadowOf(activity).callOnActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("SELECTED_LANGUAGE_POSTION", 2));
        Intent restart = next(activity);
        assertEquals(SplashActivity.class.getName(), target(restart));
        assertTrue(restart.getBooleanExtra("IS_LANGUAGE_CHANGE", false));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    /** A picked status folder: the documents provider answers its children. */
    public static class StatusFolder extends ContentProvider {
        /**
         * Ignores its arguments, so every query on this authority returns the same three children,
         * one of them a .nomedia entry.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME});
            cursor.addRow(new Object[]{"root/a.jpg", "a.jpg"});
            cursor.addRow(new Object[]{"root/b.mp4", "b.mp4"});
            cursor.addRow(new Object[]{"root/.nomedia", ".nomedia"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void statusTabAsksForTheFolderThenListsItsStatuses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        MainActivity activity = controller.get();
        idle();
        StatusFragment status = (StatusFragment) activity.pagerAdapter.getItem(0);
        assertEquals(View.VISIBLE, status.permissionLayout.getVisibility());
        status.grantAccessButton.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());

        Robolectric.setupContentProvider(StatusFolder.class, "statuses.test");
        // The result arrives while the activity is paused, and the resume afterwards is what
        // refreshes the page, in the same order a device uses.
        controller.pause();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri("statuses.test", "root")));
        controller.resume();
        idle();
        assertEquals(View.GONE, status.permissionLayout.getVisibility());
        RecyclerView grid = status.getView().findViewById(R.id.status_recycler);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The grid is laid out so that its holders exist for the click below.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = next(activity);
        assertEquals(StatusPriviewActivity.class.getName(), target(preview));
        assertEquals("b.mp4", preview.getStringExtra("imgName"));
        assertEquals("1", preview.getStringExtra("selectedPos"));
        assertEquals(2, MediaCache.getInstance().statusDocuments.size());
    }
}
