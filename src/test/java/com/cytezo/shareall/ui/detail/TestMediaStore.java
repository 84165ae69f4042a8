/*
 * A ContentProvider that registers under "media", the authority of the platform's MediaStore Uris,
 * so the activities' lookups and delete-request calls land here. query records the first selection
 * argument as lastPath and always answers a single row with _id 7. call records the first Uri of
 * the "clip_data" ClipData and returns a PendingIntent under "result", which the activity launches
 * as its intent sender request. The static helpers create files in the current test's storage and
 * run code at a lower SDK level. The recorded fields are static and survive between tests, so each
 * assertion depends on the click just before it overwriting them.
 */
package com.cytezo.shareall.ui.detail;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

/** Test side: the system media provider ("media") that finds each file under id 7 and answers delete requests; files in the emulated storage. */
public class TestMediaStore extends ContentProvider {
    static String lastPath;
    static Uri deleteRequest;

    static void install() {
        // Only needed by the Android 11+ delete tests, and it must run before the delete click.
        Robolectric.buildContentProvider(TestMediaStore.class).create("media");
    }

    /** A small file in this test's emulated storage (FileProvider's cached roots point at the storage of an earlier test, so they are dropped). */
    static File file(String name) throws Exception {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        File file = new File(android.os.Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        // For example, "Music/one.mp3" becomes that path under external storage, with parent
        // folders created. Writing the bytes overwrites any earlier copy, so the file always
        // exists as a regular file.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    /** Runs the code as on a device below Android 11. */
    static void belowR(Runnable run) {
        int sdk = Build.VERSION.SDK_INT;
        // 29 is below Android 11 (API 30). The finally block restores the real value even if the
        // click throws, so dialog clicks made later run at the normal level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            run.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Assumes a selection argument: a query with null or empty args throws here.
        lastPath = args[0];
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        // Any path maps to id 7, which the tests append to the matching collection Uri.
        cursor.addRow(new Object[]{7L});
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The extras must carry a "clip_data" ClipData, and only its first item is recorded.
        deleteRequest = ((ClipData) extras.getParcelable("clip_data")).getItemAt(0).getUri();
        Bundle result = new Bundle();
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. The intent's
        // action is only the method name and is never resolved.
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // The remaining provider operations do nothing and return null or 0.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
