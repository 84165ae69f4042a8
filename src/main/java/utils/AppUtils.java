/*
 * Stateless static helpers. Each one takes its Context or Activity from the caller and reads
 * system services, resources or the launching intent when called, so none needs setup or a call
 * order. userApps builds on isUserApp; the rest stand alone.
 */
package utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.browser.customtabs.CustomTabsIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Small helpers that the screens share. */
public class AppUtils {
    public static final String TAG = "ShareAll";

    public static String getStringRes(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view, the decor view supplies a window token, so the keyboard still
        // hides.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri) {
        customTabsIntent.launchUrl(activity, uri);
    }

    /** True for an installed app that is not a system app and is not this app. */
    public static boolean isUserApp(Context context, ApplicationInfo app) {
        // Tests the system flag bit, so an app with FLAG_SYSTEM set gives false, and drops this
        // app by package name.
        return (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(context.getPackageName());
    }

    /** The installed apps that are not system apps, leaving out this app. */
    public static List<ApplicationInfo> userApps(Context context) {
        List<ApplicationInfo> apps = new ArrayList<>();
        // Flags 0 asks for basic info on every installed app; each is kept when isUserApp passes,
        // in the order the system returns them.
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if (isUserApp(context, app)) {
                apps.add(app);
            }
        }
        return apps;
    }

    /** True while the active network is a connected Wi-Fi network. */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network gives false rather than throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A connected mobile network gives false, since the type must be Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Shows the screen again in the language now chosen. */
    public static void refreshLanguage(Activity activity) {
        // recreate rebuilds the activity, reloading its resources under the current configuration.
        activity.recreate();
    }

    /** The folder that saved statuses are copied to: Pictures/ShareAll on the shared storage. */
    public static String getSaveDirectory(Context context) {
        // Only builds the path; the folder is not created here.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), TAG).getPath();
    }

    /** Whether the screen was started with this extra. */
    public static boolean hasKey(Activity activity, String key) {
        return activity.getIntent().hasExtra(key);
    }

    public static String getStringValue(Activity activity, String key) {
        return activity.getIntent().getStringExtra(key);
    }

    /** A play position in milliseconds as mm:ss, e.g. 65000 gives 01:05. */
    public static String formatTime(int millis) {
        // Integer division drops the part below one second, e.g. 65999 gives 65 seconds; minutes
        // are not capped, so 3600000 gives 60:00.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The MediaStore entry of a file in the given collection, found by its path; null when the file is not indexed. */
    public static Uri getMediaUri(Context context, Uri collection, String path) {
        try (Cursor cursor = context.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            // A null cursor or no row gives null; otherwise the first row's id is appended to the
            // collection Uri.
            return cursor != null && cursor.moveToFirst() ? ContentUris.withAppendedId(collection, cursor.getLong(0)) : null;
        }
    }
}
