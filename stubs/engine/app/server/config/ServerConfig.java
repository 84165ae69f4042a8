/*
 * Stand-in for the ad kit's server settings (engine.app.server.config), which no registry serves.
 * No server is asked; the feature switch keeps its default, "1" (features shown).
 */
package engine.app.server.config;

public class ServerConfig {
    public static String featureFlag = "1";
}
