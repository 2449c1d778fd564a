package time

import app.storage.TimeFormatUtils

/**
 * Times of day the app treats alike: night runs from 19:00 to 06:00 local time.
 */
object TimeUtils {

    @JvmStatic
    fun isNight(): Boolean = TimeFormatUtils.isInTimeRange(System.currentTimeMillis(), "19:00", "06:00")
}
