/*
 * Button handler that only dismisses the prompt; it requests no permission and changes nothing
 * else.
 */
package app.sharing.core.ui.permission.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/** "Deny" in the permission prompt: closes the prompt and leaves the screen as it is. */
public final class PermissionDenyListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public PermissionDenyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing is the whole effect, and the activity gets no callback from it.
        dialog.dismiss();
    }
}
