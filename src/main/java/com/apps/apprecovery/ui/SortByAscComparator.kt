package com.apps.apprecovery.ui

import com.apps.apprecovery.db.SleepingApps

/**
 * Case-insensitive A to Z on d; a null item or null d compares as the text "null".
 */
internal object SortByAscComparator : Comparator<SleepingApps> {
    override fun compare(o1: SleepingApps?, o2: SleepingApps?): Int {
        return (o1?.d.toString())
            .compareTo((o2?.d.toString()), ignoreCase = true)
    }
}
