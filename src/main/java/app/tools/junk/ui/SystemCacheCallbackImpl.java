/*
 * Carries only a reference to the junk screen, stored by the constructor, and adds no methods of
 * its own.
 */
package app.tools.junk.ui;

import com.tools.junk.activitiy.JunkFileActivity;

/** Hands the screen to the scan step that reports into it. */
public class SystemCacheCallbackImpl implements JunkFileActivity.SystemCacheCallback {
    public final JunkFileActivity activity;

    public SystemCacheCallbackImpl(JunkFileActivity activity) {
        this.activity = activity;
    }
}
