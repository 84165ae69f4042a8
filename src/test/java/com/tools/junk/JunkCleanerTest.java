/*
 * Tests the junk cleaner: the scan that groups obsolete APKs, app caches, downloads and large
 * files; the selection totals the adapter keeps; the cleanup that deletes the checked entries; and
 * the result screen. Storage is a temporary folder set as external storage. Installed apps and
 * their cache sizes are faked through the shadow package manager and a custom StorageStatsManager
 * shadow. The scan's AsyncTasks are queued, so the test runs them one by one and idles the main
 * looper between them.
 */
package com.tools.junk;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieTask;
import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.tools.ShowToolsActivity;
import com.cytezo.shareall.ui.activity.tools.SmartToolActivity;
import com.tools.junk.activitiy.JunkFileActivity;
import com.tools.junk.activitiy.ResultActivity;
import com.tools.junk.model.GroupItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStorageStatsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.tools.junk.JunkUtils;
import app.tools.junk.model.JunkItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JunkCleanerTest.UidStorageStats.class)
public class JunkCleanerTest {
    /**
     * One binary megabyte, 1048576 bytes. Because the field is long, 10 * MB and the sums built on
     * it are long values.
     */
    private static final long MB = 1024 * 1024;

    /** The platform's cache bytes per uid, which Robolectric's own shadow does not answer. */
    @Implements(StorageStatsManager.class)
    public static class UidStorageStats extends ShadowStorageStatsManager {
        /**
         * The map is static and would survive between tests, so setUp empties it.
         */
        static final Map<Integer, Long> CACHE = new HashMap<>();

        @Implementation
        protected StorageStats queryStatsForUid(UUID uuid, int uid) {
            StorageStats stats = new StorageStats();
            stats.cacheBytes = CACHE.getOrDefault(uid, 0L);
            return stats;
        }
    }

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private final List<Runnable> background = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private File root;

    @Before
    public void setUp() {
        root = storage.getRoot();
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The storage directory and the public directories both point at the temporary folder, so
        // every path the scan sees is a file the test made.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        // Scan steps queue here instead of running, so a test can check the screen mid-scan and
        // then run each step.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        LottieTask.EXECUTOR = Runnable::run;
        UidStorageStats.CACHE.clear();
    }

    /**
     * Creates a sparse file of the given length under the storage root, making any parent folders;
     * only the size matters to the scan.
     */
    private File file(String path, long size) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        return file;
    }

    /**
     * Registers an installed app so every lookup finds it: as an installed package, as a launcher
     * activity, and in the per-uid cache map read on release 26 and later. The cacheBytes value is
     * used both for the size stats and for the map.
     */
    private void app(String pkg, int uid, long cacheBytes) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = pkg;
        info.uid = uid;
        info.name = pkg;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(pi);
        // Releases before 26 report the cache bytes through the package's size stats
        PackageStats stats = new PackageStats(pkg);
        stats.cacheSize = cacheBytes;
        shadowOf(app.getPackageManager()).addPackage(pi, stats);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve);
        UidStorageStats.CACHE.put(uid, cacheBytes);
    }

    private JunkFileActivity scan() {
        JunkFileActivity activity = Robolectric.buildActivity(JunkFileActivity.class).setup().get();
        while (!background.isEmpty()) {
            background.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static List<String> titles(List<GroupItem> groups) {
        List<String> titles = new ArrayList<>();
        // Each group becomes title:count:total bytes, so a whole scan result compares in one
        // assertion.
        for (GroupItem group : groups) titles.add(group.title + ":" + group.items.size() + ":" + group.total);
        return titles;
    }

    @Test
    public void scanGroupsJunkAndCleanUpDeletesTheSelectionAndOpensTheResult() throws Exception {
        File apk = file("old.apk", 2000);
        File download = file("Download/song.mp3", 3000);
        // Exactly 10 MB is listed as a large file and one byte less is not, so the large-file
        // limit includes 10 MB.
        File big = file("Movies/big.mp4", 10 * MB);
        File kept = file("Movies/small.mp4", 10 * MB - 1);
        // The 20 MB APK in a subfolder ends up in no group and is never deleted. The 12 MB
        // download is counted only under downloads, not again as a large file.
        File bigApk = file("Apps/huge.apk", 20 * MB);
        File bigDownload = file("Download/big.iso", 12 * MB);
        // A cache of 102401 bytes is listed while 102400 is not, so only caches above 100 KiB
        // count. The 5 MB app is left out by the clean time stored for it.
        app("com.example.cached", 10001, 102401);
        app("com.example.small", 10002, 102400);
        app("com.example.cleaned", 10003, 5 * MB);
        // JunkUtils reads its stored times from a static preferences field, which is set to the
        // app preferences before the scan. A clean time of now for the last app keeps its cache
        // out of the list.
        JunkUtils.prefs = new utils.PrefsHelper(app).preferences;
        JunkUtils.prefs.edit().putLong("package clean cache_com.example.cleaned", System.currentTimeMillis()).apply();

        // Opened as the user does: the junk-cleaner tile of the tools screen, through the tools host.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The junk-cleaner tile starts the tools host, which forwards to the junk screen and
        // finishes. Each started intent is used to build the next activity.
        SmartToolActivity menu = Robolectric.buildActivity(SmartToolActivity.class).setup().get();
        menu.findViewById(R.id.layoutJunkCleaner).performClick();
        ShowToolsActivity host = Robolectric.buildActivity(ShowToolsActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        assertTrue(host.isFinishing());
        JunkFileActivity activity = Robolectric.buildActivity(JunkFileActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        activity.onBackPressed();
        assertFalse("back is ignored while scanning", activity.isFinishing());
        // A background task may queue the next step, so tasks run one at a time in order. The main
        // looper is drained after each to deliver its result, until the queue is empty.
        while (!background.isEmpty()) {
            background.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(List.of("Obsolete APKs:1:2000", "System cache:1:102401", "Downloaded files:2:" + (12 * MB + 3000),
                "Large files:1:" + 10 * MB), titles(activity.groupItems));
        // The total is 2000 + 102401 + 12 MB + 3000 + 10 MB = 23176073 bytes. Divided by 1048576
        // that is 22.10, shown as 22.1 with the unit MB.
        assertEquals("22.1", activity.totalCacheText.getText().toString());
        assertEquals("MB", activity.typeText.getText().toString());
        assertEquals(View.VISIBLE, activity.cleanButton.getVisibility());

        // Unchecking the downloads group keeps its files and takes them out of the total.
        activity.adapter.setGroupChecked(2, false);
        // Only the checked groups count now: 2000 + 102401 + 10485760 = 10590161 bytes.
        assertEquals(2000 + 102401 + 10 * MB, activity.totalSize);

        activity.cleanButton.performClick();
        // Cleanup finishes through delayed work on the main looper, so two seconds of looper time
        // run before the files are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(apk.exists());
        assertFalse(big.exists());
        // Files in the unchecked downloads group remain, as do the two files that no group listed.
        assertTrue(download.exists() && bigDownload.exists() && kept.exists() && bigApk.exists());
        // Cleaning the cache group stores a clean time for that package, under the same kind of
        // key that kept the recently cleaned app out of the scan.
        assertTrue(JunkUtils.prefs.getLong("package clean cache_com.example.cached", 0) > 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        // Result type 1 is the junk-cleaned result, as the result-screen test shows by its title.
        assertEquals(1, next.getIntExtra("data open result screen", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadsListTheirFilesAndNotTheirSubfolders() throws Exception {
        file("Download/song.mp3", 3000);
        file("Download/album/track.mp3", 5000);
        // The file inside the album subfolder is not listed, so only the files directly in
        // Download count.
        assertEquals(List.of("Downloaded files:1:3000"), titles(scan().groupItems));
    }

    @Test
    public void olderReleasesReturnTheCachesOnceTheirSizesAreReported() throws Exception {
        app("com.example.cached", 10001, 200 * 1024);
        JunkFileActivity activity = Robolectric.buildActivity(JunkFileActivity.class).setup().get();
        // The task is built directly so only its cache lookup runs, without the rest of the scan.
        JunkFileActivity.SystemCacheTask task = activity.new SystemCacheTask(null);
        List<?>[] caches = new List<?>[1];
        int sdk = Build.VERSION.SDK_INT;
        // Reporting release 25 makes the task read cache sizes from the package size stats. The
        // real value is restored in finally, so the change does not outlast this test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            // The result is written into a one-element array because the lambda can only capture
            // effectively final locals.
            Thread worker = new Thread(() -> caches[0] = (List<?>) task.doInBackground(new Object[0]));
            worker.start();
            // The platform reports each size later, on another thread: here the main looper, run
            // only once the task waits for them
            while (worker.isAlive() && worker.getState() != Thread.State.WAITING) Thread.sleep(10);
            while (worker.isAlive()) shadowOf(Looper.getMainLooper()).idle();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // One package is returned, and its 204800 bytes of cache (above the 102400 limit seen in
        // the scan test) make up the task's total.
        assertEquals(1, caches[0].size());
        assertEquals(200 * 1024, task.cacheTotal);
    }

    @Test
    public void noJunkShowsTheToastAndTheResult() {
        JunkFileActivity activity = scan();
        // With empty storage and no faked apps nothing is found, so the screen shows a toast and
        // opens the result screen at once.
        assertEquals(app.getString(R.string.no_junk), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultShowsTheTitleStoresTheTimeAndRevealsTheResultsAfterTheDoneAnimation() {
        Intent intent = new Intent(app, ResultActivity.class).putExtra("data open result screen", 1);
        // Only create() runs at first, so the state set in onCreate can be checked before the done
        // animation starts.
        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class, intent).create();
        ResultActivity activity = controller.get();
        assertEquals("Junk cleaned", activity.titleText.getText().toString());
        // Opening result type 1 records its last-used time under the key ending in that type.
        assertTrue(JunkUtils.prefs.getLong("last time used function1", 0) > 0);
        // The results start hidden at alpha 0.
        assertEquals(0f, activity.scrollView.getAlpha(), 0f);
        controller.start().resume().visible();
        // Three seconds of looper time let the done animation end, hide its view and fade the
        // results in to full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.doneView.getVisibility());
        assertEquals(1f, activity.scrollView.getAlpha(), 0f);
    }

    @Test
    public void groupAndItemChecksDriveTheSelectionTotal() {
        // The group goes straight into the list that the adapter's positions refer to, so no scan
        // is needed.
        JunkFileActivity activity = Robolectric.buildActivity(JunkFileActivity.class).setup().get();
        GroupItem group = new GroupItem();
        group.checked = true;
        group.items.add(new JunkItem("a", "a", null, 100, 3, "/a", true));
        group.items.add(new JunkItem("b", "b", null, 50, 3, "/b", true));
        activity.groupItems.add(group);
        // Deselecting item 1 (50 bytes) unchecks its group and leaves 100 bytes. Selecting it
        // again leaves every item selected, so the group is checked again and the total is 150.
        activity.adapter.setItemSelected(0, 1, false);
        assertFalse("a group with an unselected item is not checked", group.checked);
        assertEquals(100, activity.totalSize);
        activity.adapter.setItemSelected(0, 1, true);
        assertTrue(group.checked);
        assertEquals(150, activity.totalSize);
        // Unchecking the group drops both items from the total, and a zero total is shown as 0
        // with the unit B.
        activity.adapter.setGroupChecked(0, false);
        assertEquals(0, activity.totalSize);
        assertEquals("0", activity.totalCacheText.getText().toString());
        assertEquals("B", activity.typeText.getText().toString());
    }
}
