/*
 * Click handler that closes its bottom sheet dialog by cancelling it, whichever view was clicked.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetCloseListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public BottomSheetCloseListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Cancelling also runs any cancel listener before the dialog is dismissed.
        dialog.cancel();
    }
}
