/*
 * Click handler that forwards a tap to the main activity, with an action code fixed at
 * construction choosing between hiding its banner and opening its file viewer.
 */
package app.ui.listeners;

import android.view.View;

import com.cytezo.shareall.ui.activity.dashboard.MainActivity;

public final class MainAudiosClickListener implements View.OnClickListener
{
    public final int action;
    public final MainActivity activity;

    /**
     * One class serves two buttons; the code is stored unchanged and read again on each click.
     */
    public MainAudiosClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // action 0 hides the banner, any other value opens the audios category
        switch (action) {
            case 0: {
                this.activity.hideBanner();
                return;
            }
            default: {
                this.activity.openFileViewer("Audios");
                return;
            }
        }
    }

}
