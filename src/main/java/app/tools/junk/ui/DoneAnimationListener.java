/*
 * Animator listener that, when the done animation ends, hides its view, fades the scroll view of
 * results to full opacity over half a second and starts the congratulations animation.
 */
package app.tools.junk.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.tools.junk.activitiy.ResultActivity;

/** When the done animation ends, it gives way to the results, which fade in. */
public class DoneAnimationListener extends AnimatorListenerAdapter {
    private final ResultActivity activity;

    public DoneAnimationListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.doneView.setVisibility(View.GONE);
        // Only the end value is set, so the fade starts from whatever alpha the scroll view has at
        // that moment.
        activity.scrollView.animate().alpha(1f).setDuration(500L);
        activity.congratsAnimation.playAnimation();
    }
}
