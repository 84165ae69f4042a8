/*
 * Carries only a reference to the junk screen, given to the constructor, and adds no methods of
 * its own.
 */
package app.tools.junk.ui;

import com.tools.junk.activitiy.JunkFileActivity;

/** Hands the screen to the scan step that reports into it. */
public class LargeFilesCallbackImpl implements JunkFileActivity.LargeFilesCallback {
    public final JunkFileActivity activity;

    public LargeFilesCallbackImpl(JunkFileActivity activity) {
        this.activity = activity;
    }
}
