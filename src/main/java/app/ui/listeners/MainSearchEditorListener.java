/*
 * Handles the keyboard's search key in the main screen's search field: builds a search for the
 * site named by the activity's defaultSource, opens it through openCustomTab, then clears the
 * field and swaps the search box back for the row of buttons. The source string is set by the
 * Main…SourceListener click handlers.
 */
package app.ui.listeners;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cytezo.shareall.ui.activity.dashboard.MainActivity;

public final class MainSearchEditorListener implements TextView.OnEditorActionListener {

    public final MainActivity activity;

    public MainSearchEditorListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any other IME action returns false so the text view applies its own handling; only the
        // search action is consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // With no source chosen, no tab opens, but the field is still reset below.
            if (this.activity.defaultSource != null) {
                // The typed text is encoded so spaces and symbols stay part of the query.
                String query = Uri.encode(this.activity.binding.searchField.getText().toString().trim());
                // These are separate ifs, but the four literals differ, so at most one tab opens
                // and an unknown source opens none. For input "  cute cats " the trimmed, encoded
                // query is cute%20cats, appended to the chosen site's search address.
                if (this.activity.defaultSource.equals("google")) {
                    this.activity.openCustomTab("https://www.google.com/search?q=" + query, "google");
                }
                if (this.activity.defaultSource.equals("youtube")) {
                    this.activity.openCustomTab("https://www.youtube.com/results?search_query=" + query, "youtube");
                }
                if (this.activity.defaultSource.equals("dailymotion")) {
                    this.activity.openCustomTab("https://www.dailymotion.com/search/" + query, "dailymotion");
                }
                if (this.activity.defaultSource.equals("vimeo")) {
                    this.activity.openCustomTab("https://vimeo.com/search?q=" + query, "vimeo");
                }
            }
            // Clearing and hiding run after every search-key press, whether or not a tab was
            // opened.
            this.activity.binding.searchField.setText("");
            this.activity.binding.rowTwo.setVisibility(View.VISIBLE);
            this.activity.binding.searchBox.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

}
