/*
 * Exercises the sleeping-apps Room store at three levels: the DAO alone on an in-memory database,
 * the stored schema across a close and reopen, and the SleepingAppRepository singleton as it syncs
 * rows with the shadow package manager and handles a package-removed broadcast. Tests that go
 * through the repository first give it a fresh in-memory database, because INSTANCE is shared and
 * would otherwise keep rows from an earlier test. install() puts packages into the shadow package
 * manager, which is where the sync and service code find them.
 */
package com.apps.apprecovery.db;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.apps.apprecovery.db.dao.DaoAccess;
import com.apps.apprecovery.db.repo.SleepingAppRepository;
import com.apps.apprecovery.service.NotificationInstallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SleepingAppsDBTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SleepingAppsDB memoryDb() {
        // allowMainThreadQueries lets the test thread call the DAO directly. The direct query
        // executor runs Room's background work, LiveData refreshes included, on the thread that
        // triggers it, so idling the looper is enough to see an update.
        return Room.inMemoryDatabaseBuilder(app, SleepingAppsDB.class).allowMainThreadQueries()
                .setQueryExecutor(Runnable::run).build();
    }

    private static SleepingApps row(String pkg, String name, boolean sleeping) {
        // Only the package, name and sleeping flag vary; the other constructor values are fixed
        // and no test checks them.
        return new SleepingApps(pkg, name, "1", "100", "01 Jan 2026", "file:///none.png", sleeping);
    }

    @Test
    public void queriesKeepOneRowPerPackageAndObserveOnlySleepingRows() {
        DaoAccess dao = memoryDb().daoAccess();
        dao.insertApp(row("a.one", "One", false));
        dao.insertApp(row("a.two", "Two", true));
        dao.insertApp(row("a.three", "Three", false));
        // The unique package index makes a second insert replace the row
        dao.insertApp(row("a.three", "Three new", false));
        // Four inserts over three packages leave three rows. getAllSleepingApps returns all of
        // them whatever their sleeping flag.
        assertEquals(3, dao.getAllSleepingApps().size());
        assertEquals("Three new", dao.getSleepingAppsByPkgName("a.three").get(0).getAppName());

        LiveData<List<SleepingApps>> live = dao.getSleepingAppsLiveData();
        List<List<SleepingApps>> seen = new ArrayList<>();
        // observeForever keeps the LiveData active without a lifecycle owner. Every emission is
        // appended, so last(seen) is always the newest list.
        live.observeForever(seen::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, last(seen).size());
        assertEquals("a.two", last(seen).get(0).getPkgName());

        SleepingApps one = dao.getSleepingAppsByPkgName("a.one").get(0);
        one.setSleeping(true);
        dao.updateApp(one);
        shadowOf(Looper.getMainLooper()).idle();
        // a.one and a.two are now both sleeping, so the observed list grows to 2.
        assertEquals(2, last(seen).size());

        dao.deleteApp(one);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, last(seen).size());
        // Deleting a.one leaves a.two as the only sleeping row, while the table still holds a.two
        // and a.three.
        assertEquals(2, dao.getAllSleepingApps().size());
    }

    @Test
    public void storedSchemaPassesValidationWhenOpenedAgain() {
        // Unlike the in-memory one, a named file database outlives close(), so the second builder
        // opens the stored file and Room checks its schema before the query runs.
        SleepingAppsDB db = Room.databaseBuilder(app, SleepingAppsDB.class, "schema.db").allowMainThreadQueries().build();
        db.daoAccess().insertApp(row("a.one", "One", true));
        db.close();
        SleepingAppsDB again = Room.databaseBuilder(app, SleepingAppsDB.class, "schema.db").allowMainThreadQueries().build();
        assertTrue(again.daoAccess().getSleepingAppsByPkgName("a.one").get(0).isSleeping());
        again.close();
    }

    @Test
    public void syncMarksRemovedAppsSleepingAndWakesThemOnReinstall() {
        SleepingAppRepository.INSTANCE.setSleepingAppsDB(memoryDb());
        install("com.example.notes");
        install("com.example.maps");
        SleepingAppRepository.INSTANCE.syncInstalledApps(app);
        DaoAccess dao = SleepingAppRepository.INSTANCE.getSleepingAppsDB().daoAccess();
        assertEquals(2, dao.getAllSleepingApps().size());
        assertFalse(dao.getSleepingAppsByPkgName("com.example.maps").get(0).isSleeping());

        shadowOf(app.getPackageManager()).removePackage("com.example.maps");
        SleepingAppRepository.INSTANCE.syncInstalledApps(app);
        // The removed package keeps its row, now flagged sleeping; the package that is still
        // installed stays awake.
        assertTrue(dao.getSleepingAppsByPkgName("com.example.maps").get(0).isSleeping());
        assertFalse(dao.getSleepingAppsByPkgName("com.example.notes").get(0).isSleeping());

        install("com.example.maps");
        SleepingAppRepository.INSTANCE.syncInstalledApps(app);
        assertFalse(dao.getSleepingAppsByPkgName("com.example.maps").get(0).isSleeping());
        // Reinstalling wakes the existing row rather than adding another one, so the count stays
        // at 2.
        assertEquals(2, dao.getAllSleepingApps().size());
    }

    @Test
    public void installServiceMarksARemovedPackageSleeping() throws Exception {
        SleepingAppRepository.INSTANCE.setSleepingAppsDB(memoryDb());
        install("com.example.notes");
        SleepingAppRepository.INSTANCE.syncInstalledApps(app);
        // The package is synced awake before the service is created and before the removal and
        // broadcast, so a later flag change comes from handling the broadcast, not from a sync.
        Robolectric.buildService(NotificationInstallService.class).create();
        shadowOf(app.getPackageManager()).removePackage("com.example.notes");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
        DaoAccess dao = SleepingAppRepository.INSTANCE.getSleepingAppsDB().daoAccess();
        // The row may change after sendBroadcast returns. The loop idles the main looper and
        // sleeps 20 ms, up to 500 times (about 10 s), and stops once the flag is set; the
        // assertion below reports a timeout.
        for (int i = 0; i < 500 && !dao.getSleepingAppsByPkgName("com.example.notes").get(0).isSleeping(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(dao.getSleepingAppsByPkgName("com.example.notes").get(0).isSleeping());
    }

    /**
     * Registers a minimal package with only its names set. ApplicationInfo is filled in so code
     * that reads applicationInfo gets a non-null object.
     */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Throws on an empty list, so callers use it only after an idle has delivered at least one
     * emission.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }
}
