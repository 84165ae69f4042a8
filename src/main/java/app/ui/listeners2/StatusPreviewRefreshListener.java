package app.ui.listeners2;

import status.PreviewController;

import com.cytezo.shareall.ui.detail.StatusPriviewActivity;

/**
 * Preview controller listener that toggles playback on the status preview activity. On each toggle
 * it calls updatePlayback with 0 while the activity is playing and with 1 otherwise.
 */
public final class StatusPreviewRefreshListener implements PreviewController.Listener {

    public final StatusPriviewActivity activity;

    public StatusPreviewRefreshListener(StatusPriviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onToggle() {
        StatusPriviewActivity activity = this.activity;
        // isPlaying is read at call time, so each toggle follows the activity's current state.
        if (activity.isPlaying) {
            activity.updatePlayback(0);
        } else {
            activity.updatePlayback(1);
        }
    }
}
