/*
 * Orders apps by name Z to A, ignoring case; it swaps the ascending comparator's operands.
 */
package com.apps.apprecovery.ui

import com.apps.apprecovery.db.SleepingApps

internal object SortByDescComparator : Comparator<SleepingApps> {
    override fun compare(o1: SleepingApps?, o2: SleepingApps?): Int {
        return (o2?.appName.toString())
            .compareTo((o1?.appName.toString()), ignoreCase = true)
    }
}
