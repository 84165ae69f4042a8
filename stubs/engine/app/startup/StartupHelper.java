/*
 * Stand-in for the ad kit's start-up helper (engine.app.startup), which no registry serves. There is
 * no server to wait for, so start-up completes at once.
 */
package engine.app.startup;

import android.app.Activity;

import engine.app.listener.StartupListener;

public class StartupHelper {
    public StartupHelper(Activity activity) {
    }

    public void start(StartupListener listener) {
        listener.onStartupCompleted();
    }
}
