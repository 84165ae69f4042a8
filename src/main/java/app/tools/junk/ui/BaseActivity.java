/*
 * Screen base that replaces JunkUtils.prefs with the app's preferences every time a junk screen is
 * created.
 */
package app.tools.junk.ui;

import android.os.Bundle;

import app.tools.junk.JunkUtils;
import utils.PrefsHelper;

/** The app's base screen for the junk screens; it also hands the junk cleaner the app's preferences. */
public class BaseActivity extends com.cytezo.shareall.ui.activity.baseActivity.BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is given the application context rather than this activity.
        JunkUtils.prefs = new PrefsHelper(getApplicationContext()).preferences;
    }
}
