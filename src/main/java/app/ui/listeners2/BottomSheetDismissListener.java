/*
 * Click handler bound to a bottom sheet dialog; every click cancels that dialog.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public BottomSheetDismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Despite the class name, this cancels the dialog, so any cancel listener runs too.
        dialog.cancel();
    }
}
