/*
 * Grant-button handler. It sets settingsRequested before rechecking usage access, so a
 * still-denied check opens the usage access settings.
 */
package app.usage;

import android.view.View;

public final class RetryClickListener  implements View.OnClickListener {

    public final UsageStatsFragment fragment;

    public RetryClickListener(UsageStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.settingsRequested = true;
        fragment.checkUsageAccess();
    }
}
