/*
 * Raw comparator with two modes. Mode 0 orders UsageRecords by launch count, highest first. Any
 * other mode orders Views by minimum height divided by measured height, largest ratio first.
 */
package com.tools.appstatics.appusages;

import android.view.View;

import java.util.Comparator;

public final class CountComparator implements Comparator {
    public final int mode;

    public CountComparator(int i)
    {
        mode = i;
    }

    @Override
    public final int compare(Object object1,Object object2) {

        switch (mode)
        {
            case 0:
            {
                UsageRecord UsageRecord1 = (UsageRecord) object1;
                UsageRecord UsageRecord2 = (UsageRecord) object2;

                // Putting the second record first gives descending order: counts 3 and 7 return 4,
                // so the record with 7 sorts ahead.
                return UsageRecord2.launchCount - UsageRecord1.launchCount;
            }
            default:
            {
                View view = (View)object2;
                // Float division does not throw on a zero measured height: it yields Infinity, or
                // NaN when both heights are zero.
                Float percent1 = Float.valueOf(view.getMinimumHeight()) / view.getMeasuredHeight();

                view = (View) object1;
                return Float.compare(percent1, Float.valueOf(view.getMinimumHeight()) / view.getMeasuredHeight());
            }
        }
    }
}
