/*
 * Plays a launcher's part under Robolectric and follows the app from its launcher activity through
 * each screen that starts the next one. It first makes the host look like a device: an external
 * storage volume, the manifest's content providers and, when asked, granted permissions and
 * all-files access. Each step builds an activity up to resumed, runs its delayed main-looper work
 * and saves a picture. It then takes the first explicit intent the activity started as the next
 * step; the walk ends after ten screens or when no explicit intent is left.
 */
package com.cytezo.shareall;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does a launcher's part under Robolectric. It launches the manifest's launcher activity,
 * opens each activity that the running screen starts, in turn, and writes a PNG of every screen it
 * reaches to target/screens/. Run it with the README's start command; -Dstart.granted=true starts it as on a
 * phone where the app's permissions were granted before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // A phone has a primary external storage volume; the host has none until one is added.
        ShadowEnvironment.addExternalDir("sdcard");
        // A phone creates the manifest's content providers as the app starts; the host does not.
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider class is loaded by its manifest name, and its ProviderInfo is passed
            // in so it registers under the manifest's authority. A provider class that is not on
            // the test classpath makes Class.forName throw.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // Boolean.getBoolean reads a system property and is false unless it is exactly "true", so
        // leaving it unset gives the first-run case.
        if (Boolean.getBoolean("start.granted")) {
            // As on a phone where the user granted the app's permissions and all-files access before.
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first launcher match and throws if the manifest declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // Setting the class name turns the same launcher intent into an explicit one, and NEW_TASK
        // matches how a launcher starts an app.
        Intent next = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The ten-step cap ends the walk even if screens keep starting one another.
        for (int step = 1; next != null && step <= 10; step++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so its views
            // exist before the picture is drawn.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Five seconds of looper time let a screen that moves on after a delay start its
            // successor before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("start: screen " + step + " " + type.getName());
            save(activity, new File(dir, step + "-" + type.getSimpleName() + ".png"));
            next = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity removes intents oldest first. Implicit ones, which have no
            // component, are only logged. The first explicit one becomes the next step, and any
            // started after it are never followed.
            while (next != null && next.getComponent() == null) {
                System.out.println("start: " + type.getSimpleName() + " asked the system for " + next);
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out has zero size, so it is drawn into a 480 by 800
        // bitmap instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480, height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
