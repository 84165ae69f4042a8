/* Stand-in for the ad kit's start-up callback (engine.app.listener), which no registry serves. */
package engine.app.listener;

public interface StartupListener {
    void onStartupCompleted();

    void onStartupSkipped();
}
