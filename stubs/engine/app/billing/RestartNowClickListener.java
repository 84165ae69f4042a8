/*
 * Stand-in for the billing kit's "restart now" button (engine.app.billing), which no registry
 * serves: starts the app anew from its launcher screen and closes the current task.
 */
package engine.app.billing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class RestartNowClickListener implements View.OnClickListener {
    public final Activity activity;

    public RestartNowClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch != null) {
            activity.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        activity.finishAffinity();
    }
}
