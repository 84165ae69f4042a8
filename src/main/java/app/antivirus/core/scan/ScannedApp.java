/*
 * Pairs an ApplicationInfo with the label read during the scan. labels turns a list of them into
 * the CharSequence array the dialogs show, in list order; an empty list gives an empty array.
 */
package app.antivirus.core.scan;

import android.content.pm.ApplicationInfo;

import java.util.List;

/** An installed app the scan flagged, with the label it showed under. */
public class ScannedApp {
    public final ApplicationInfo appInfo;
    public final String label;

    public ScannedApp(ApplicationInfo appInfo, String label) {
        this.appInfo = appInfo;
        this.label = label;
    }

    public static CharSequence[] labels(List<ScannedApp> apps) {
        CharSequence[] labels = new CharSequence[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = apps.get(i).label;
        }
        return labels;
    }
}
