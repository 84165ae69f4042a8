/*
 * Carries the presenter that AppUsageListTask reaches by casting its callback.
 */
package com.tools.appstatics.appusages;

public final class AppUsageLoadCallbackImpl implements AppUsageListTask.LoadCallback {
    public final UsageViewWrapper presenter;

    public AppUsageLoadCallbackImpl(UsageViewWrapper presenter, int sortType) {
        this.presenter = presenter;
    }
}
