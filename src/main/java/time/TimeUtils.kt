package time

import java.util.Calendar

/**
 * Time-of-day checks on the device clock.
 */
object TimeUtils {
    private const val NIGHT_START_HOUR = 19
    private const val NIGHT_END_HOUR = 7

    /** Whether it is night now: from 19:00 until 07:00. */
    @JvmStatic
    fun isNight(): Boolean {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return hour >= NIGHT_START_HOUR || hour < NIGHT_END_HOUR
    }
}
