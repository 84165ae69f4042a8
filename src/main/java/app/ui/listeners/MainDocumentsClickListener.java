/*
 * Click handler on the main screen whose construction-time action code decides whether a tap
 * starts SmartToolActivity or asks the activity to open its file viewer.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.cytezo.shareall.ui.activity.dashboard.MainActivity;
import com.cytezo.shareall.ui.activity.tools.SmartToolActivity;

public final class MainDocumentsClickListener implements View.OnClickListener{

    public final int action;
    public final MainActivity activity;

    public MainDocumentsClickListener(final MainActivity activity, final int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        MainActivity mainActivity = this.activity;
        // action 0 opens the smart tools, any other value opens the documents category
        switch (action) {
            case 0: {
                // The application context only supplies the package for this explicit intent; the
                // launch itself goes through the activity's startActivity.
                mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), SmartToolActivity.class));
                return;
            }
            default: {
                mainActivity.openFileViewer("Documents");
                return;
            }
        }
    }

}
