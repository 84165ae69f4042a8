/*
 * Adapts a View click to the nested Listener, calling onToggle once per tap, with no view or state
 * of its own.
 */
package status;

import android.view.View;

/** Turns a tap on the status preview into a play/pause toggle of its listener. */
public final class PreviewController implements View.OnClickListener {

    public interface Listener {
        void onToggle();
    }

    private final Listener listener;

    public PreviewController(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onToggle();
    }
}
