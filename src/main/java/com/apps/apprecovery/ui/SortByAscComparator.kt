package com.apps.apprecovery.ui

import com.apps.apprecovery.db.SleepingApps

/**
 * Case-insensitive A to Z by app name; a null item compares as the text "null".
 */
internal object SortByAscComparator : Comparator<SleepingApps> {
    override fun compare(o1: SleepingApps?, o2: SleepingApps?): Int {
        return (o1?.appName.toString())
            .compareTo((o2?.appName.toString()), ignoreCase = true)
    }
}
