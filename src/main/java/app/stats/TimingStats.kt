/*
 * Plain mutable holder of five Long values, each starting at zero and exposed as Java fields.
 */
package app.stats

class TimingStats {
	@JvmField var count: Long = 0L
	@JvmField var total: Long = 0L
	@JvmField var min: Long = 0L
	@JvmField var max: Long = 0L
	@JvmField var last: Long = 0L
}
