/*
 * Stand-in for the premium SDK's start-up timing record: the app stamps when the SDK's start began.
 */
package com.telriro.premiumhelper.performance;

public final class StartupPerformanceTracker {
    private static final StartupPerformanceTracker INSTANCE = new StartupPerformanceTracker();

    public final StartupData a = new StartupData();

    public static final class StartupData {
        public long phStartTimestamp;
    }

    public static final class a_2 {
        public static StartupPerformanceTracker a() {
            return INSTANCE;
        }
    }
}
