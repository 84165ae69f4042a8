/*
 * Bridges the adapter's selection callback to the junk screen, so every checkbox change, whether
 * to a group or an item, leads to one updateTotalSize call.
 */
package app.tools.junk.ui;

import com.tools.junk.activitiy.JunkFileActivity;

import app.tools.junk.adapter.GroupAdapter;

/** Refreshes the screen's total of the selected items after each checkbox change. */
public class GroupCallback implements GroupAdapter.Callback {
    private final JunkFileActivity activity;

    public GroupCallback(JunkFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged() {
        activity.updateTotalSize();
    }
}
