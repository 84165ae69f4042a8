/*
 * Runs the antivirus scan from end to end over a faked set of installed packages, checks how it
 * classes them, and then resolves each finding. The scan's AsyncTask is held back in a list, so
 * the test can check the screen while the scan is pending. The test then runs that task and drains
 * the main looper to deliver the result.
 */
package com.dorvitra.antivirus;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieTask;
import com.cytezo.shareall.ui.activity.tools.SmartToolActivity;
import com.dorvitra.antivirus.activity.AntivirusActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AntivirusTest {
    /**
     * Work handed to the AsyncTask executor waits here until the test runs it by hand.
     */
    private final List<Runnable> background = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Lottie tasks run on the calling thread, so animations load without another executor.
        LottieTask.EXECUTOR = Runnable::run;
    }

    /**
     * Installs a package into the shadow package manager with the given system flag and requested
     * permissions. A null installer leaves no installer recorded, which is how a sideloaded app is
     * faked.
     */
    private void app(String pkg, String installer, boolean system, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.requestedPermissions = permissions;
        shadowOf(app.getPackageManager()).installPackage(info);
        if (installer != null) app.getPackageManager().setInstallerPackageName(pkg, installer);
    }

    @Test
    public void scanCountsVirusesAndDangerousAppsAndResolvesThem() {
        // There are four packages: a sideloaded app asking to send SMS, an app with an installer
        // asking to draw overlays, a sideloaded app with only internet and camera, and a system
        // app reading SMS. Only the first counts as a virus and only the second as dangerous; the
        // other two are not flagged.
        app("com.example.sideloaded.sms", null, false, "android.permission.INTERNET", "android.permission.SEND_SMS");
        app("com.example.store.overlay", "com.android.vending", false, "android.permission.SYSTEM_ALERT_WINDOW");
        app("com.example.sideloaded.plain", null, false, "android.permission.INTERNET", "android.permission.CAMERA");
        app("com.example.system.sms", null, true, "android.permission.READ_SMS");

        // Opened by its deep link, which the main screen forwards to the tools screen.
        Intent link = new Intent(app, SmartToolActivity.class).putExtra("Mapper_value", "DL_ANTIVIRUS");
        // The tools screen answers the deep-link extra by starting the antivirus screen, and that
        // started intent is used to build it.
        SmartToolActivity menu = Robolectric.buildActivity(SmartToolActivity.class, link).setup().get();
        AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        activity.onBackPressed();
        assertFalse("back is blocked while scanning", activity.isFinishing());
        // Runs the last queued background task, which is the scan, then idles the main looper so
        // the result reaches the views.
        background.remove(background.size() - 1).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.scanView.getVisibility());
        assertEquals("1", activity.virusCountText.getText().toString());
        assertEquals("com.example.sideloaded.sms", activity.virusItems.get(0).appInfo.packageName);
        assertEquals("1", activity.dangerousCountText.getText().toString());
        assertEquals("com.example.store.overlay", activity.dangerousItems.get(0).appInfo.packageName);
        // The total adds viruses and dangerous apps, one each here.
        assertEquals("2 issues found", activity.totalIssuesText.getText().toString());

        activity.resolveAllText.performClick();
        // Resolve all starts an uninstall of the virus package, asking for a result.
        Intent uninstall = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.sideloaded.sms", uninstall.getDataString());
        // An OK result removes that finding: the virus section hides and the total drops from 2 to
        // 1.
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null);
        assertEquals(View.GONE, activity.virusLayout.getVisibility());
        assertEquals("1 issues found", activity.totalIssuesText.getText().toString());

        // Skipping the dangerous apps hides that section without uninstalling anything, and brings
        // the total to 0.
        activity.skipDangerousText.performClick();
        assertEquals(View.GONE, activity.dangerousLayout.getVisibility());
        assertEquals("0 issues found", activity.totalIssuesText.getText().toString());
        // Once no issues remain, an alert dialog is shown.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Back is allowed again after the scan and finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
