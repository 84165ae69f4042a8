/*
 * Mutable per-app usage totals that UsageStatsHelper fills in and the comparators sort. copy makes
 * a shallow field-by-field duplicate; the String fields are shared, and Strings cannot change.
 * toString writes every field on one line in the default locale for logging.
 */
package com.tools.appstatics.appusages;

import java.util.Locale;

public final class UsageRecord {
    public String appName;

    public long foregroundTime;
    public long mobileBytes;
    public String packageName;
    public boolean system;
    /**
     * Set by UsageStatsHelper to the timestamp of the app's latest closed session's background
     * event.
     */
    public long time;
    /**
     * Sum, in milliseconds, of all closed foreground sessions in the queried period.
     */
    public long totalTime;
    public int type;
    public int launchCount;
    public long wifiBytes;

    /**
     * Copies all ten fields, so a field added to this class must also be added here or the copy
     * silently leaves it at its default.
     */
    public final UsageRecord copy() {
        UsageRecord statistics = new UsageRecord();
        statistics.appName = this.appName;
        statistics.packageName = this.packageName;
        statistics.time = this.time;
        statistics.totalTime = this.totalTime;
        statistics.type = this.type;
        statistics.system = this.system;
        statistics.launchCount = this.launchCount;
        statistics.mobileBytes = this.mobileBytes;
        statistics.wifiBytes = this.wifiBytes;
        statistics.foregroundTime = this.foregroundTime;
        return statistics;
    }

    @Override
    public final String toString() {
        return String.format(Locale.getDefault(),
                "name:%s package_name:%s time:%d total:%d type:%d system:%b count:%d " +
                        "foreground:%d mobile:%d wifi:%d ", appName, packageName, time,
                totalTime, type, system, launchCount, foregroundTime, mobileBytes, wifiBytes);
    }
}
