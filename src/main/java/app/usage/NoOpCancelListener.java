/*
 * Dialog cancel listener whose onCancel does nothing.
 */
package app.usage;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {

    }
}
