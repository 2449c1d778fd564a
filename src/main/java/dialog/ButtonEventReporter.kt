package dialog

import analytics.SensorsTracker

/**
 * Reports a button's analytics event with its values as ext0, ext1 and ext2.
 */
object ButtonEventReporter {

    @JvmStatic
    fun report(event: String, ext0: String?, ext1: String?, ext2: Int) {
        SensorsTracker.putEventParam(event, "ext0", ext0)
            .putParam("ext1", ext1)
            .putParam("ext2", ext2)
            .flushCurrentEvent()
    }
}
