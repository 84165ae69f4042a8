/*
 * Holds the preferences shared by the junk screens and turns byte counts into a number and a unit
 * for display.
 */
package app.tools.junk;

import android.content.SharedPreferences;
import android.widget.TextView;

import java.util.Locale;

/** Shared state and formatting of the junk cleaner. */
public class JunkUtils {
    /**
     * The index into this array is the number of divisions by 1024, with TB as the cap.
     */
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** The app's preferences; set by the junk screens' BaseActivity before their first use. */
    public static SharedPreferences prefs;

    /** Shows a byte count as its number in one view and its unit in the other, e.g. "12.5" and "MB". */
    public static void showTotal(long bytes, TextView sizeText, TextView unitText) {
        String[] parts = splitSize(bytes);
        sizeText.setText(parts[0]);
        unitText.setText(parts[1]);
    }

    /** A byte count in 1024 steps: whole bytes below 1 KB, one decimal above. */
    public static String[] splitSize(long bytes) {
        double value = bytes;
        int unit = 0;
        // The loop stops at TB, so 2048 TB stays at "2048.0" and "TB" rather than moving to a
        // larger unit.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // For example, 1536 divides once to 1.5 and shows as "1.5" KB, while 1023 shows as "1023"
        // B; Locale.US keeps a dot as the decimal separator.
        String number = unit == 0 ? String.valueOf(bytes) : String.format(Locale.US, "%.1f", value);
        return new String[]{number, UNITS[unit]};
    }
}
