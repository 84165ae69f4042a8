package app.tasks2

import androidx.work.k_2

object WorkerTags {
    /**
     * Built once, on first use, and shared by every log call.
     */
    @JvmField
    val TAG: String = k_2.g("ConstraintTrkngWrkr")
}
