/*
 * Routes a click on KeyActivity by its type code; only code 9 has an effect, and other codes leave
 * the screen unchanged.
 */
package shared;

import android.view.View;

import com.tools.wifi.activity.KeyActivity;

public final class ClickActionListener implements View.OnClickListener {
    public final KeyActivity activity;
    public final int type;

    public ClickActionListener(KeyActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 9) {
            // Delete: the shown key is dropped
            activity.infoText.setText("");
        }
    }
}
