/*
 * Gives subclasses a banner view made by the AdsManager singleton and a result dialog with a
 * single OK button.
 */
package app.antivirus.core.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ads.sdk.manager.AdsManager;

/** Base of the antivirus screen: its banner and its result message. */
public class ToolbarActivity extends AppCompatActivity {

    public View getBannerView() {
        return AdsManager.getInstance().createBanner(this);
    }

    /** Shows a scan result as a message with a title; an empty message shows the title alone. */
    public void showResult(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message.isEmpty() ? null : message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
