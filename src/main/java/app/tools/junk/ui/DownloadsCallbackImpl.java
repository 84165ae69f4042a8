/*
 * Carries only a reference to the junk screen, set once by the constructor, and adds no methods of
 * its own.
 */
package app.tools.junk.ui;

import com.tools.junk.activitiy.JunkFileActivity;

/** Hands the screen to the scan step that reports into it. */
public class DownloadsCallbackImpl implements JunkFileActivity.DownloadsCallback {
    public final JunkFileActivity activity;

    public DownloadsCallbackImpl(JunkFileActivity activity) {
        this.activity = activity;
    }
}
