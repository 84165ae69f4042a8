/*
 * start() makes the view visible and runs a ValueAnimator from 0 to 360 over DURATION. Each frame
 * stores the value in sweep and invalidates the view, and onDraw draws an arc of that many
 * degrees, so the ring grows until it is closed. When the animator ends, the Runnable passed to
 * start() runs.
 */
package com.tools.junk.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cytezo.shareall.R;

/** The cleaning animation: a ring that closes once, after which the given action runs. */
public class CleanJunkFileView extends View {
    /**
     * Length of one closing, in milliseconds.
     */
    private static final long DURATION = 1500L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float sweep;

    public CleanJunkFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(24f);
        paint.setColor(ContextCompat.getColor(context, R.color.junk_accent));
    }

    public void start(Runnable onEnd) {
        setVisibility(VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f).setDuration(DURATION);
        animator.addUpdateListener(a -> {
            sweep = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd is also called when the animator is cancelled, so onEnd runs in
                // that case too.
                onEnd.run();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is centred and its radius is a quarter of the smaller side: a 400 by 600 view
        // gives radius 100 and bounds from (100, 200) to (300, 400).
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        bounds.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        // The arc starts at -90 degrees, the top, and sweeps clockwise; the 24 px stroke is
        // centred on the arc, so half of it lies outside the bounds.
        canvas.drawArc(bounds, -90f, sweep, false, paint);
    }
}
