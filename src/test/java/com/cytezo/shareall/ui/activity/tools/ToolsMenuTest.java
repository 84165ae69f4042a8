/*
 * Drives the tools menu activity through its tiles and deep links. Each tool is gated by a
 * permission: the phone permission uses request code 178, the Wi-Fi tool's permission uses 175,
 * and the storage tile needs all-files access. The helpers read Robolectric's queue of started
 * activities. openedTool pops one start and checks that it targets the tools host.
 * assertNoToolOpened drains the queue so later checks see only new starts. One test also covers
 * the dialog offered when the phone permission is denied.
 */
package com.cytezo.shareall.ui.activity.tools;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cytezo.shareall.R;
import com.cytezo.shareall.helper.ToolsEnum;
import com.tools.batch.activity.BatchUninstallFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.HashSet;
import java.util.Set;

import app.usage.UsageStatsFragment;
import wifi.WifiManagerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tools menu: each tile through its permission gate, the deep links and the denial dialog. */
@RunWith(RobolectricTestRunner.class)
public class ToolsMenuTest {
    /**
     * Set in setUp for the app-op, permission and string lookups.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        // All-files access starts denied, so the storage tile asks for it first.
        setAllFilesAccess(false);
    }

    /**
     * The mode is set for this process's uid and package; denial uses MODE_ERRORED.
     */
    private void setAllFilesAccess(boolean allowed) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * A null argument launches the menu without the "Mapper_value" extra. setup() runs create,
     * start and resume, so any deep link handling in those callbacks has already happened.
     */
    private static SmartToolActivity menu(String mapperValue) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartToolActivity.class);
        if (mapperValue != null) {
            intent.putExtra("Mapper_value", mapperValue);
        }
        return Robolectric.buildActivity(SmartToolActivity.class, intent).setup().get();
    }

    private static int openedTool(ShadowActivity shadow) {
        Intent next = shadow.getNextStartedActivity();
        assertEquals(ShowToolsActivity.class.getName(), next.getComponent().getClassName());
        // The tool's position comes back in "KEY_POSITION", with 0 if the extra is missing.
        return next.getIntExtra("KEY_POSITION", 0);
    }

    /** Permission requests show as started activities too; none of them may be the tool. */
    private static void assertNoToolOpened(ShadowActivity shadow) {
        for (Intent next = shadow.getNextStartedActivity(); next != null; next = shadow.getNextStartedActivity()) {
            assertTrue(next.getComponent() == null || !next.getComponent().getClassName().equals(ShowToolsActivity.class.getName()));
        }
    }

    @Test
    public void tilesOpenTheirToolsOnceTheirPermissionsAreHeld() {
        SmartToolActivity activity = menu(null);
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.layoutAppUsage).performClick();
        // Without the phone permission, the app usage tile only requests it, using code 178.
        assertEquals(178, shadow.getLastRequestedPermission().requestCode);
        assertNoToolOpened(shadow);
        activity.findViewById(R.id.layoutWifiManager).performClick();
        assertEquals(175, shadow.getLastRequestedPermission().requestCode);
        assertNoToolOpened(shadow);
        activity.findViewById(R.id.layoutBatteryOptimization).performClick();
        // Without all-files access, this tile starts the system access settings for a result.
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                shadow.getNextStartedActivityForResult().intent.getAction());
        // Clearing the queue means the five starts read next come only from the clicks that
        // follow.
        shadow.clearNextStartedActivities();

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        setAllFilesAccess(true);
        activity.findViewById(R.id.layoutAppUsage).performClick();
        activity.findViewById(R.id.layoutAppRestore).performClick();
        activity.findViewById(R.id.layoutBatteryOptimization).performClick();
        activity.findViewById(R.id.layoutBatchUninstaller).performClick();
        activity.findViewById(R.id.layoutWifiManager).performClick();
        // Positions are compared as sets, so the test checks which tools opened, not their order.
        // The battery optimization tile is expected to open the duplicate photo tool.
        Set<Integer> opened = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            opened.add(openedTool(shadow));
        }
        Set<Integer> expected = new HashSet<>();
        for (ToolsEnum tool : new ToolsEnum[]{ToolsEnum.APP_STATIC, ToolsEnum.APP_RESTORE, ToolsEnum.DUPLICATE_PHOTO,
                ToolsEnum.BATCH_UNINSTALLER, ToolsEnum.WIFI_MANAGER}) {
            expected.add(tool.getPos());
        }
        assertEquals(expected, opened);

        // A granted phone permission opens app usage
        activity.onRequestPermissionsResult(178, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ToolsEnum.APP_STATIC.getPos(), openedTool(shadow));
    }

    @Test
    public void deepLinksOpenTheirToolsAndTheHostShowsEachWithItsTitle() {
        ActivityController<SmartToolActivity> batchLink = Robolectric.buildActivity(SmartToolActivity.class,
                new Intent(app, SmartToolActivity.class).putExtra("Mapper_value", "DL_KEY_BATCH")).setup();
        assertEquals(ToolsEnum.BATCH_UNINSTALLER.getPos(), openedTool(shadowOf(batchLink.get())));
        // A rotation recreates the menu without opening the tool again
        assertNoToolOpened(shadowOf(batchLink.recreate().get()));
        assertEquals(ToolsEnum.APP_RESTORE.getPos(), openedTool(shadowOf(menu("DL_KEY_APP_RESTORE"))));
        // Without the location permissions the Wi-Fi link only asks for them
        SmartToolActivity wifi = menu("DL_WIFI");
        assertEquals(175, shadowOf(wifi).getLastRequestedPermission().requestCode);
        assertNoToolOpened(shadowOf(wifi));

        // The host picks its fragment and its title from "KEY_POSITION".
        ShowToolsActivity batch = ToolsTestSupport.openTool(ToolsEnum.BATCH_UNINSTALLER);
        assertTrue(batch.getCurrentFragment() instanceof BatchUninstallFragment);
        assertEquals(app.getString(R.string.batch_uninstaller), ((TextView) batch.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(ToolsTestSupport.openTool(ToolsEnum.WIFI_MANAGER).getCurrentFragment() instanceof WifiManagerFragment);
        assertTrue(ToolsTestSupport.openTool(ToolsEnum.APP_STATIC).getCurrentFragment() instanceof UsageStatsFragment);
    }

    @Test
    public void deniedPhonePermissionOffersTheSettingsPage() {
        ActivityController<SmartToolActivity> controller = Robolectric.buildActivity(SmartToolActivity.class).setup();
        SmartToolActivity activity = controller.get();
        // A denied result for code 178 shows a dialog whose positive button leads to settings.
        activity.onRequestPermissionsResult(178, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.manage_settings), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's follow-up work is posted, so the main looper is idled before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Back from the settings page with the permission granted there, app usage opens
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Pausing and resuming stands in for returning from settings. On resume, with the
        // permission now held, app usage opens.
        controller.pause().resume();
        assertEquals(ToolsEnum.APP_STATIC.getPos(), openedTool(shadowOf(activity)));
    }
}
