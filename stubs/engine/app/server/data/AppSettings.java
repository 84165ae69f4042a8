/* Stand-in for the billing kit's stored server settings (engine.app.server.data), which no registry serves. */
package engine.app.server.data;

import android.content.Context;

public class AppSettings {
    public AppSettings(Context context) {
    }
}
