/*
 * A ProgressBar that always spins; start and stop only change its visibility.
 */
package com.tools.junk.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The spinner of one scan step: turning while the step runs, hidden once it is done. */
public class RotateLoading extends ProgressBar {

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void stop() {
        // INVISIBLE keeps the spinner's space, so nearby views do not shift when a step ends.
        setVisibility(INVISIBLE);
    }
}
