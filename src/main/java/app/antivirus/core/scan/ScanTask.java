/*
 * Runs through AsyncTask. doInBackground walks AppUtils.userApps, sends each label and percent to
 * the activity's scanView, classifies the app, then waits delay ms. Flagged apps collect in the
 * task's own lists. The activity's virusItems and dangerousItems are touched only in onPostExecute
 * on the main thread, just before the listener is called. classify stops at the first risky
 * permission it meets.
 */
package app.antivirus.core.scan;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.dorvitra.antivirus.activity.AntivirusActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.antivirus.core.ui.ScanCompleteListener;
import utils.AppUtils;

/**
 * Scans the installed apps that are not part of the system, one every {@code delay} ms, showing
 * each name and the progress in percent. An app is risky when it asks for one of
 * {@link #RISKY_PERMISSIONS}; a risky app installed from no known store (no installer recorded) is
 * a virus, any other risky app is dangerous.
 */
public class ScanTask extends AsyncTask<Void, Object, Void> {
    /**
     * Result codes of classify; only VIRUS and DANGEROUS put an app on a list.
     */
    public static final int CLEAN = 0;
    public static final int DANGEROUS = 1;
    public static final int VIRUS = 2;
    /** Costly messages, reading messages and call logs, installing other apps, drawing over other apps. */
    public static final List<String> RISKY_PERMISSIONS = Arrays.asList(
            "android.permission.SEND_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_SMS",
            "android.permission.READ_CALL_LOG", "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.SYSTEM_ALERT_WINDOW");

    private final AntivirusActivity activity;
    private final long delay;
    private final ScanCompleteListener listener;
    private final List<ScannedApp> viruses = new ArrayList<>();
    private final List<ScannedApp> dangerous = new ArrayList<>();

    public ScanTask(AntivirusActivity activity, long delay, ScanCompleteListener listener) {
        this.activity = activity;
        this.delay = delay;
        this.listener = listener;
    }

    public static int classify(PackageManager pm, ApplicationInfo app) {
        String[] requested;
        try {
            // GET_PERMISSIONS fills requestedPermissions. A package removed since the listing
            // throws NameNotFoundException and counts as clean.
            PackageInfo info = pm.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS);
            requested = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return CLEAN;
        }
        // An app that requests no permissions has a null array.
        if (requested == null) return CLEAN;
        for (String permission : requested) {
            if (RISKY_PERMISSIONS.contains(permission)) {
                // For example, an app asking for READ_SMS with no installer recorded is VIRUS; the
                // same app with an installer recorded is DANGEROUS.
                return pm.getInstallerPackageName(app.packageName) == null ? VIRUS : DANGEROUS;
            }
        }
        return CLEAN;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        PackageManager pm = activity.getPackageManager();
        List<ApplicationInfo> apps = AppUtils.userApps(activity);
        for (int i = 0; i < apps.size(); i++) {
            ApplicationInfo app = apps.get(i);
            String label = pm.getApplicationLabel(app).toString();
            // The app counts as done before it is scanned. With 8 apps the first shows 1*100/8 =
            // 12 (cut down) and the last 100. The loop only runs when apps.size() is above zero,
            // so the division can't be by zero.
            publishProgress(label, (i + 1) * 100 / apps.size());
            int risk = classify(pm, app);
            if (risk == VIRUS) {
                viruses.add(new ScannedApp(app, label));
            } else if (risk == DANGEROUS) {
                dangerous.add(new ScannedApp(app, label));
            }
            try {
                // An interrupt ends the scan. If the task was cancelled, AsyncTask calls
                // onCancelled instead of onPostExecute; otherwise the apps found so far are still
                // delivered.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // Runs on the main thread; values come in the order publishProgress sent them, the label
        // then an Integer percent.
        activity.scanView.setContent((String) values[0]);
        activity.scanView.setProgress((Integer) values[1]);
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.virusItems.addAll(viruses);
        activity.dangerousItems.addAll(dangerous);
        listener.onScanComplete();
    }
}
