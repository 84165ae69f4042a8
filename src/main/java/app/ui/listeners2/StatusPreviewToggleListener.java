package app.ui.listeners2;

import status.PreviewController;

import com.cytezo.shareall.ui.detail.StatusPriviewActivity;

/**
 * Listener the preview controller calls on toggle. It switches the status preview activity's
 * playback, passing 0 to updatePlayback when isPlaying is set and 1 when it is not.
 */
public final class StatusPreviewToggleListener implements PreviewController.Listener {

    public final StatusPriviewActivity activity;

    public StatusPreviewToggleListener(StatusPriviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onToggle() {
        StatusPriviewActivity activity = this.activity;
        // The state is checked on every call, so repeated toggles alternate as long as
        // updatePlayback updates isPlaying.
        if (activity.isPlaying) {
            activity.updatePlayback(0);
        } else {
            activity.updatePlayback(1);
        }
    }
}
