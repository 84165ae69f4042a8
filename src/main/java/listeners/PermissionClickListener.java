/*
 * One listener class serves several views; its code decides both what target must be and what the
 * click does.
 */
package listeners;

import android.view.View;

import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import com.cytezo.shareall.ui.activity.dashboard.AskPermissionActivity;

/**
 * Click handler chosen by an int code. 6: the storage row of AskPermissionActivity asks for storage
 * access while it is missing.
 */
public final class PermissionClickListener implements View.OnClickListener {
    private final Object target;
    private final int code;

    public PermissionClickListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 6: {
                // Code 6 requires target to be an AskPermissionActivity; any other object throws
                // ClassCastException on click.
                AskPermissionActivity activity = (AskPermissionActivity) target;
                // Once every storage permission is held, the click does nothing, so the request is
                // not repeated.
                if (!activity.hasPermissions(BaseActivity.STORAGE_PERMISSIONS)) {
                    activity.requestAccess();
                }
                break;
            }
            default:
                break;
        }
    }
}
