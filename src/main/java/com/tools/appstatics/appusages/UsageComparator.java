/*
 * UsageStatsHelper.queryUsage uses mode 0 to sort for position 0. It uses mode 1 as the second,
 * final sort of its fallback branch.
 */
package com.tools.appstatics.appusages;

import java.util.Comparator;

/**
 * Raw comparator of UsageRecords: mode 1 by Wi-Fi bytes, any other mode by total time, both
 * descending.
 */
public final class UsageComparator implements Comparator {
    public final int mode;

    public UsageComparator(int i)
    {
        mode = i;
    }

    @Override
    public final int compare(Object object1, Object object2) {

        switch (mode)
        {
            // Listing default before case 0 makes it fall into case 0's block, so an unexpected
            // mode never throws.
            default:
            case 0:
            {
                UsageRecord UsageRecord1 = (UsageRecord) object1;
                UsageRecord UsageRecord2 = (UsageRecord) object2;
                // Comparing the second argument against the first gives descending order, and
                // Long.compare avoids the overflow of subtracting longs.
                return Long.compare(UsageRecord2.totalTime, UsageRecord1.totalTime);
            }
            case 1:
            {
                UsageRecord UsageRecord3 = (UsageRecord) object1;
                UsageRecord UsageRecord4 = (UsageRecord) object2;
                return Long.compare(UsageRecord4.wifiBytes, UsageRecord3.wifiBytes);
            }
        }
    }
}

