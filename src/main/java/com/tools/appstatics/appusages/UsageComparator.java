package com.tools.appstatics.appusages;

import java.util.Comparator;

import app.ads.binder.ClassResolver;

/**
 * Raw comparator. Modes 0 and 1 expect UsageRecord and any other mode expects f_2 items, so mixing
 * types throws ClassCastException.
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
            case 0:
            {
                UsageRecord UsageRecord1 = (UsageRecord) object1;
                UsageRecord UsageRecord2 = (UsageRecord) object2;
                // Arguments are swapped for descending order, putting the longest total time
                // first.
                return Long.compare(UsageRecord2.totalTime, UsageRecord1.totalTime);
            }
            case 1:
            {
                UsageRecord UsageRecord3 = (UsageRecord) object1;
                UsageRecord UsageRecord4 = (UsageRecord) object2;
                // Largest Wi-Fi byte count first.
                return Long.compare(UsageRecord4.wifiBytes, UsageRecord3.wifiBytes);
            }
            default:
            {
                okio.internal.f_2 applicationItem1 = (okio.internal.f_2) object1;
                okio.internal.f_2 applicationItem2 = (okio.internal.f_2) object2;
                return ClassResolver.compare(applicationItem1.a, applicationItem2.a);
            }
        }
    }
}
