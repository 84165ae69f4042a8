/*
 * Click handler for the main screen's source popup that makes Dailymotion the search source, swaps
 * the source icon to match and closes the popup.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.dashboard.MainActivity;

public final class MainDailymotionSourceListener implements View.OnClickListener
{
    public final MainActivity activity;
    public final PopupWindow popup;

    public MainDailymotionSourceListener(final MainActivity activity, final PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // MainSearchEditorListener compares defaultSource with this exact literal to choose the
        // search site.
        this.activity.defaultSource = "dailymotion";
        this.activity.binding.sourceIcon.setImageDrawable(this.activity.getDrawable(R.drawable.socialsites_dailymotion));
        this.popup.dismiss();
    }
}
