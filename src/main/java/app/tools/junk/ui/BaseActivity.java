package app.tools.junk.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.tools.junk.JunkUtils;
import utils.PrefsHelper;

/** Base of the junk screens: gives the junk cleaner the app's preferences. */
public class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JunkUtils.prefs = new PrefsHelper(getApplicationContext()).preferences;
    }
}
