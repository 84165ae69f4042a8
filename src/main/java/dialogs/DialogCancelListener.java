/*
 * Closes the dialog on any button it is attached to, whatever the which index, and does nothing
 * else.
 */
package dialogs;

import android.content.DialogInterface;

/**
 * A "cancel" button: closes the dialog.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
