/*
 * Carries only a reference to the junk screen, set once by the constructor, and defines no methods
 * of its own.
 */
package app.tools.junk.ui;

import com.tools.junk.activitiy.JunkFileActivity;

/** Hands the screen to the scan step that reports into it. */
public class ApkCallbackImpl implements JunkFileActivity.ApkCallback {
    public final JunkFileActivity activity;

    public ApkCallbackImpl(JunkFileActivity activity) {
        this.activity = activity;
    }
}
