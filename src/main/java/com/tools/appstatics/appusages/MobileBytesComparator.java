/*
 * Raw comparator whose mode picks the key. Mode 0 orders UsageRecords by mobile bytes, and mode 1
 * orders Views by minimum width divided by measured width. Any other mode orders UsageRecords by
 * total time. Each mode compares the second argument against the first, so the largest value sorts
 * first.
 */
package com.tools.appstatics.appusages;

import android.view.View;

import java.util.Comparator;

public final class MobileBytesComparator implements Comparator {
    public final int mode;

    public MobileBytesComparator(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        switch (mode)
        {
            case 0:
            {
                UsageRecord UsageRecord1 = (UsageRecord) object1;
                UsageRecord UsageRecord2 = (UsageRecord) object2;
                // Long.compare is used instead of subtraction, whose long result could overflow or
                // not fit the int return type.
                return Long.compare(UsageRecord2.mobileBytes, UsageRecord1.mobileBytes);
            }
            case 1:
            {
                View view = (View)object2;
                Float percentage1 = Float.valueOf(view.getMinimumWidth()) / view.getMeasuredWidth();
                view = (View) object1;
                return Float.compare(percentage1, Float.valueOf(view.getMinimumWidth()) / view.getMeasuredWidth());
            }
            default:
            {
                UsageRecord UsageRecord3 = (UsageRecord) object1;
                UsageRecord UsageRecord4 = (UsageRecord) object2;
                return Long.compare(UsageRecord4.totalTime, UsageRecord3.totalTime);
            }
        }
    }
}
