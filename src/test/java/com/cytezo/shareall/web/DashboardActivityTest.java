/*
 * Exercises the dashboard screen: the screen each tile opens, the all-files-access check before
 * the media screen, and the server feature flag that hides the upgrade and browser entries. It
 * also covers the screen-casting flow with its Wi-Fi check, how-to dialog and stop dialog. The
 * dashboard is started with an optional click_value extra, which can make it start another screen
 * or show a dialog as soon as it opens.
 */
package com.cytezo.shareall.web;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.dashboard.AllMediaActivity;
import com.cytezo.shareall.ui.activity.dashboard.CustomBrowserActivity;
import com.cytezo.shareall.ui.activity.dashboard.DashboardActivity;
import com.cytezo.shareall.ui.activity.dashboard.GoProActivity;
import com.cytezo.shareall.ui.activity.dashboard.HelpActivity;

import engine.app.server.config.ServerConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import utils.PrefsHelper;

import static com.cytezo.shareall.web.WebTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @After
    public void tearDown() {
        // The feature flag is a static value seen by every test, so a test that sets it to "0" has
        // it put back to "1" for the tests that follow.
        ServerConfig.featureFlag = "1";
    }

    /**
     * A null click_value is a plain launch; any other value is acted on when the screen starts.
     */
    private static DashboardActivity dashboard(String clickValue) {
        return start(DashboardActivity.class, new Intent(app(), DashboardActivity.class).putExtra("click_value", clickValue));
    }

    @Test
    public void tilesOpenTheirScreensAndBackLeaves() {
        DashboardActivity activity = dashboard(null);
        click(activity, R.id.ll_needHelp);
        assertEquals(HelpActivity.class.getName(), next(activity).getComponent().getClassName());
        click(activity, R.id.ll_goPro);
        assertEquals(GoProActivity.class.getName(), next(activity).getComponent().getClassName());
        click(activity, R.id.ll_cstmBrwsr);
        assertEquals(CustomBrowserActivity.class.getName(), next(activity).getComponent().getClassName());
        // Back on the dashboard finishes it rather than opening anything else.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static void filesAccess(int mode) {
        // Sets the app-op for managing all external storage for this app's uid; the dashboard
        // reads it before opening the media screen.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app().getPackageName(), mode);
    }

    @Test
    public void allMediaOpensOnlyWithFilesAccess() {
        ShadowEnvironment.addExternalDir("sdcard");
        DashboardActivity activity = dashboard(null);
        // While the op is errored, the tile sends the user to the system page that grants
        // all-files access.
        filesAccess(AppOpsManager.MODE_ERRORED);
        click(activity, R.id.ll_allMedia);
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", next(activity).getAction());

        filesAccess(AppOpsManager.MODE_ALLOWED);
        click(activity, R.id.ll_allMedia);
        assertEquals(AllMediaActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void featureFlagGatesGoProAndBrowser() {
        // With the flag on, the remove-ads click value makes the screen open the upgrade screen by
        // itself.
        assertEquals(GoProActivity.class.getName(), next(dashboard("gcm_removeads")).getComponent().getClassName());

        ServerConfig.featureFlag = "0";
        DashboardActivity activity = dashboard("gcm_removeads");
        // With the flag off, the same click value starts nothing, and both the upgrade tile and
        // the browser section are hidden.
        assertNull(next(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_goPro).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_browser).getVisibility());
    }

    @Test
    public void startCastingNeedsWifiThenGuidesTwiceThenOpensSettings() {
        // On a mobile connection, casting is refused with a toast, and the Wi-Fi panel is opened
        // so the user can switch networks.
        network(ConnectivityManager.TYPE_MOBILE);
        DashboardActivity activity = dashboard(null);
        click(activity, R.id.ll_startScreenCasting);
        assertEquals("Required wifi network", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.Panel.ACTION_WIFI, next(activity).getAction());

        network(ConnectivityManager.TYPE_WIFI);
        click(activity, R.id.ll_startScreenCasting);
        // On Wi-Fi, the first tap shows the how-to dialog; proceeding dismisses it and opens the
        // system cast settings.
        Dialog howTo = ShadowDialog.getLatestDialog();
        howTo.findViewById(R.id.ll_okProceed).performClick();
        assertFalse(howTo.isShowing());
        assertEquals(Settings.ACTION_CAST_SETTINGS, next(activity).getAction());

        // The second tap still shows the guide, and cancelling it starts nothing. The third tap
        // goes straight to cast settings, so the guide appears twice in all.
        click(activity, R.id.ll_startScreenCasting);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_cancel).performClick();
        assertNull(next(activity));
        click(activity, R.id.ll_startScreenCasting);
        assertEquals(Settings.ACTION_CAST_SETTINGS, next(activity).getAction());
    }

    @Test
    public void howToAndStopDialogsRememberDontAskAgain() {
        // This click value shows the how-to dialog as soon as the screen starts.
        DashboardActivity activity = dashboard("AFTERCALL_SCREENCAST_BUTTON");
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertTrue(howTo.isShowing());
        howTo.findViewById(R.id.ll_dont_ask_again).performClick();
        // Don't ask again is stored as true under isChecked_how2Use in the app preferences.
        assertTrue(new PrefsHelper(app()).preferences.getBoolean("isChecked_how2Use", false));

        click(activity, R.id.ll_stopScreenCasting);
        Dialog stop = ShadowDialog.getLatestDialog();
        ((CheckBox) stop.findViewById(R.id.checkbox)).setChecked(true);
        stop.findViewById(R.id.ll_cnfrm).performClick();
        assertFalse(stop.isShowing());
        assertTrue(new PrefsHelper(app()).preferences.getBoolean("isChecked_stopMirroring", false));
        click(activity, R.id.ll_stopScreenCasting);
        // Once that choice is stored, tapping stop shows no new dialog, so the latest dialog is
        // still the one closed earlier.
        assertSame(stop, ShadowDialog.getLatestDialog());
    }

    @Test
    public void menuSheetListsLanguages() {
        DashboardActivity activity = dashboard(null);
        click(activity, R.id.img_sideDrawerMenu);
        // The bottom sheet is committed through the fragment manager on the main looper, so the
        // looper is idled before the sheet is looked up by its tag.
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment"));
    }
}
