/*
 * Robolectric tests for the start-up flow: where the splash screen routes, what the intro screen's
 * rows and buttons start or request, and which dialogs follow a denied runtime permission. Each
 * test builds a fresh activity, and setUp begins every test with an external storage dir and
 * all-files access refused. Helpers switch that app-op, advance the main looper so posted and
 * delayed work runs, and capture the intent a finished splash starts. Every result is read back
 * through Robolectric shadows: intents that were started, the last permission request, and the
 * latest dialog.
 */
package com.cytezo.shareall;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.cytezo.shareall.ui.activity.SplashActivity;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import com.cytezo.shareall.ui.activity.dashboard.AskPermissionActivity;
import com.cytezo.shareall.ui.activity.dashboard.MainActivity;
import com.tools.appstatics.activity.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import engine.app.fcm.GCMPreferences;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up: the intro screen's rows, buttons and denial dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Compared against the class name of started components to tell that navigation reached the
     * main screen.
     */
    private static final String MAIN = MainActivity.class.getName();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Gives the shadow environment an external storage directory, so code that reads it during
        // start-up has a path to use.
        ShadowEnvironment.addExternalDir("sdcard");
        // Each test therefore starts with storage access missing, and a test must call
        // setAllFilesAccess(true) to simulate the grant.
        setAllFilesAccess(false);
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op for this process uid and package on the shadow
     * AppOpsManager; a refusal is modelled as MODE_ERRORED.
     */
    private void setAllFilesAccess(boolean allowed) {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * idleFor moves the paused main looper's clock forward and runs tasks that fall due. The
     * following idle() then runs anything those tasks posted for now. With 0 seconds this only
     * drains what is already pending.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AskPermissionActivity intro() {
        return Robolectric.buildActivity(AskPermissionActivity.class).setup().get();
    }

    /**
     * Builds a new splash each call, so permission changes made between calls are seen. The test
     * fails unless the splash finished after its pending work ran. Returns the first intent it
     * started.
     */
    private static Intent afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(0);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensTheIntroUntilStorageAndPhoneAreHeldThenMain() {
        // Checks the defaults at start: light theme and not premium.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertTrue("not premium unless bought", BaseActivity.isNotPremium());

        // Phone is granted but all-files access is still refused from setUp, so the splash must
        // route to the intro.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals(AskPermissionActivity.class.getName(), afterSplash().getComponent().getClassName());
        // A completed splash pass leaves the first-time preference reading "false".
        assertEquals("false", new GCMPreferences(app).getFirsttimeString());

        // The reverse case, storage held and phone denied, also routes to the intro.
        setAllFilesAccess(true);
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals(AskPermissionActivity.class.getName(), afterSplash().getComponent().getClassName());

        // Main opens only when both storage and phone are held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals(MAIN, afterSplash().getComponent().getClassName());
    }

    @Test
    public void storageRowOpensAllFilesAccessWithHintAndRestartsOnceGranted() {
        AskPermissionActivity activity = intro();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.storage_row).performClick();

        // The first intent from the click is the all-files settings screen, opened for a result
        // and pointed at this package by its package: URI.
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Cleared so the next read returns only what the delayed work starts later.
        shadow.clearNextStartedActivities();
        // The permission hint screen appears after one second and carries the hint title in the
        // "_permission_title" extra.
        idle(1);
        Intent hint = shadow.getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), hint.getComponent().getClassName());
        assertEquals(app.getString(R.string.permission_hint_title), hint.getStringExtra("_permission_title"));
        // Two more seconds with access still refused start nothing new.
        idle(2);
        assertNull("polls while access is missing", shadow.getNextStartedActivity());

        setAllFilesAccess(true);
        // Within one second of access being granted, the intro restarts itself. assertEquals on
        // getFlags means NEW_TASK and CLEAR_TASK are the only flags set.
        idle(1);
        Intent restart = shadow.getNextStartedActivity();
        assertEquals(AskPermissionActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    @Test
    public void phoneRowAsksForThePhonePermissions() {
        AskPermissionActivity activity = intro();
        activity.findViewById(R.id.phone_row).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The phone row uses request code 172 and asks for exactly these three permissions, in
        // this order.
        assertEquals(172, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.POST_NOTIFICATIONS), Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void primaryButtonAsksStorageThenPhoneThenContinuesToMain() {
        AskPermissionActivity activity = intro();
        ShadowActivity shadow = shadowOf(activity);
        Button primary = activity.findViewById(R.id.btn_allow);
        // While storage is missing, the primary button opens all-files settings first.
        primary.performClick();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                shadow.getNextStartedActivityForResult().intent.getAction());

        setAllFilesAccess(true);
        // Once storage is held, the same button moves on to the phone request, and the phone icon
        // stays unselected until a result arrives.
        primary.performClick();
        assertEquals(172, shadow.getLastRequestedPermission().requestCode);
        assertFalse(activity.findViewById(R.id.phone_icon).isSelected());

        // The shadow grant is made before the result is delivered by hand, so a permission check
        // made inside the callback sees it as held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(172, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.findViewById(R.id.storage_icon).isSelected());
        assertTrue(activity.findViewById(R.id.phone_icon).isSelected());
        // With both permissions held, the button reads Continue and Skip is hidden.
        assertEquals(app.getString(R.string.btn_continue), primary.getText().toString());
        assertFalse(activity.findViewById(R.id.btn_skip).isShown());

        // Cleared so the next intent read is the one started by the Continue click.
        shadow.clearNextStartedActivities();
        primary.performClick();
        assertEquals(MAIN, shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipButtonGoesToMain() {
        AskPermissionActivity activity = intro();
        // Skip leads to the main screen even with nothing granted.
        activity.findViewById(R.id.btn_skip).performClick();
        assertEquals(MAIN, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPhonePermissionAsksAgainOrSendsToSettings() {
        AskPermissionActivity activity = intro();
        ShadowActivity shadow = shadowOf(activity);
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // The rationale flag is false by default, so this denial shows the settings message. Its
        // positive button opens this app's details settings.
        activity.onRequestPermissionsResult(172, phone, denied);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.permission_settings_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the button click posted before the started intent is read.
        idle(0);
        Intent settings = shadow.getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // With the rationale flag set, the same denial shows the rationale message instead, and
        // its positive button asks again with code 172.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        activity.onRequestPermissionsResult(172, phone, denied);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.permission_rationale_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(172, shadow.getLastRequestedPermission().requestCode);
    }

    @Test
    public void deniedStoragePermissionAsksAgainWithTheStorageCode() {
        AskPermissionActivity activity = intro();
        // Storage denials use request code 200. The negative button only closes the dialog; after
        // a second denial, the positive button asks again with 200.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
