/*
 * Cleans the selected junk in one pass over the screen's groups, then hides the list and runs the
 * clean animation, whose end opens the result screen and closes this one.
 */
package app.tools.junk.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.tools.junk.activitiy.JunkFileActivity;
import com.tools.junk.activitiy.ResultActivity;
import com.tools.junk.model.GroupItem;

import java.io.File;

import app.tools.junk.JunkUtils;
import app.tools.junk.model.JunkItem;
import app.tools.junk.result.ResultFunction;

/**
 * Cleans the selected items: deletes each selected file, and marks each selected app cache as
 * cleaned now (the cache step leaves it out for a while), then plays the clean animation and opens
 * the result screen.
 */
public class CleanUpClickListener implements View.OnClickListener {
    private final JunkFileActivity activity;

    public CleanUpClickListener(JunkFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The button is disabled first, so a second tap cannot start another pass while the
        // animation runs.
        view.setEnabled(false);
        SharedPreferences.Editor editor = JunkUtils.prefs.edit();
        for (GroupItem group : activity.groupItems) {
            for (JunkItem item : group.items) {
                if (!item.selected) continue;
                // Type 1 is only recorded, since it has no path; any other type is deleted through
                // its path when it has one and is otherwise left alone.
                if (item.type == 1) {
                    // The key joins a fixed prefix with the package name, and the value is the
                    // time of cleaning in epoch milliseconds.
                    editor.putLong("package clean cache_" + item.name, System.currentTimeMillis());
                } else if (item.path != null) {
                    new File(item.path).delete();
                }
            }
        }
        // apply saves in the background, and all the keys from this pass go out in one commit.
        editor.apply();
        activity.junkList.setVisibility(View.GONE);
        // The result intent is built only when the animation calls back, so the list stays hidden
        // until then.
        activity.cleanJunkView.start(() -> {
            Intent intent = new Intent(activity, ResultActivity.class);
            // Sends JUNK_CLEANER's code, 1, under this key.
            intent.putExtra("data open result screen", ResultFunction.JUNK_CLEANER.code);
            activity.startActivity(intent);
            activity.finish();
        });
    }
}
