/* Stand-in for the billing kit's "restart later" button (engine.app.billing), which no registry serves: closes the dialog. */
package engine.app.billing;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class RestartLaterClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public RestartLaterClickListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
