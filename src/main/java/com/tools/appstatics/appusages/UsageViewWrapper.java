/*
 * Holds the view that AppUsageListTask casts to its fragment.
 */
package com.tools.appstatics.appusages;

public final class UsageViewWrapper {
    public final AppUsageView view;

    public UsageViewWrapper(AppUsageView view) {
        this.view = view;
    }
}
