/*
 * Holds the log tag used by TaskRunnable's worker delegation messages.
 */
package app.tasks2

object WorkerTags {
    @JvmField
    val TAG: String = "WM-" + "ConstraintTrkngWrkr"
}
