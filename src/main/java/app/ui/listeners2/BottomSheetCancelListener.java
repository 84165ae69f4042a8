/*
 * Click handler that cancels the bottom sheet dialog it was built with, whatever view was clicked.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetCancelListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public BottomSheetCancelListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // cancel rather than dismiss, so any cancel listener also runs.
        dialog.cancel();
    }
}
