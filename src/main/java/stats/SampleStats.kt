/*
 * Mutable holder for a sample's timing, scores and flags. With no scores, both average and max
 * return 0, and max never goes below 0. A cancelled sample reports priority -1.
 */
package stats

class SampleStats {
    var timestamp: Long = 0L
    var duration: Long = 0L
    var scores: ArrayList<Int> = ArrayList()
    var priority: Int = 0
    var enabled: Boolean = false
    var cancelled: Boolean = false
    var threshold: Int = 9

    fun averageScore(): Int = scores.average().toInt()

    // largest score, never below 0
    fun maxScore(): Int = scores.fold(0) { max, value -> if (max < value) value else max }

    fun effectivePriority(): Int = if (cancelled) -1 else priority
}
