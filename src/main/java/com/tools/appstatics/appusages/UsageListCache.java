/*
 * Shared holder for the latest usage list, which AppUsageListTask creates and fills.
 */
package com.tools.appstatics.appusages;

import java.util.ArrayList;
import java.util.List;

public final class UsageListCache {
    public List<UsageRecord> usageList;
    public static UsageListCache instance;

    {
        new ArrayList<>();
    }
}
