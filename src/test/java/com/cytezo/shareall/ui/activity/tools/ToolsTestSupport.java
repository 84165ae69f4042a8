/*
 * Static helpers shared by the tool tests. installApp registers a package with a launcher activity
 * in the shadow package manager. openTool starts the tools host at a ToolsEnum position. waitFor
 * polls the main looper while worker threads finish.
 */
package com.cytezo.shareall.ui.activity.tools;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.cytezo.shareall.helper.ToolsEnum;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tool tests share: installed apps, the host screen and waiting for worker threads. */
final class ToolsTestSupport {
    /**
     * Only static members are used, so no instance is created.
     */
    private ToolsTestSupport() {
    }

    /** An installed user app with a launcher entry, labelled by its name. */
    static void installApp(String pkg, String label) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel is the label the package manager reports, for example "Notes".
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        // A MAIN/LAUNCHER activity named pkg + ".Main" makes the package launchable, and the tools
        // list only apps that are.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    static ShowToolsActivity openTool(ToolsEnum tool) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowToolsActivity.class)
                .putExtra("KEY_POSITION", tool.getPos());
        return Robolectric.buildActivity(ShowToolsActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, while worker threads do their part. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give about 10 seconds. Idling runs the main-thread work
        // that is queued, and sleeping gives worker threads time to post more.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last check after the final round, failing with "timed out" if the condition still
        // does not hold.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
