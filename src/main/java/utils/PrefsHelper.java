/*
 * Wraps one private preferences file. Instance methods use the stored preferences and editor,
 * while the static ones open a fresh editor on each call. Every setter writes with apply, so reads
 * see the value at once while saving to disk runs in the background.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one preferences file, "SHARED_DATABASE_NAME", which the screens also read directly. */
public class PrefsHelper {
    public static final String FILE_NAME = "SHARED_DATABASE_NAME";
    private static final String KEY_STATUS_PATH = "STATUS_FOLDER_URI";
    private static final String KEY_CAST_COUNT = "CAST_COUNT";

    public final SharedPreferences preferences;
    /**
     * One editor is made at construction and reused by every setter of this instance.
     */
    public final SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static SharedPreferences.Editor editor(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
    }

    public static void setHowToUseChecked(Context context, boolean checked) {
        editor(context).putBoolean("isChecked_how2Use", checked).apply();
    }

    /** The picked status folder URI, or "NA" while none is picked. */
    public String getStatusPath() {
        // NA is the value StatusFragment tests for to mean no folder.
        return preferences.getString(KEY_STATUS_PATH, "NA");
    }

    public void setStatusPath(String uri) {
        editor.putString(KEY_STATUS_PATH, uri).apply();
    }

    public int getCastCount() {
        // Zero until a count is stored.
        return preferences.getInt(KEY_CAST_COUNT, 0);
    }

    public void setCastCount(int count) {
        editor.putInt(KEY_CAST_COUNT, count).apply();
    }

    public static void setStopMirroringChecked(Context context, boolean checked) {
        editor(context).putBoolean("isChecked_stopMirroring", checked).apply();
    }
}
