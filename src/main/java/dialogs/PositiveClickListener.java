/*
 * Forwards a positive-button click to the screen's DialogCallback with the dialog itself, so the
 * callback decides whether to dismiss it; the which index is not passed on.
 */
package dialogs;

import android.content.DialogInterface;

import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;

/**
 * Hands the alert's positive button to the screen's callback.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    private final BaseActivity.DialogCallback callback;

    public PositiveClickListener(BaseActivity.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onPositiveClick(dialog);
    }
}
