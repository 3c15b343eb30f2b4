/*
 * Formats a timestamp as a locale-aware relative phrase and checks for today or yesterday using
 * Android's DateUtils.
 */
package io.ralravio.utils

import android.text.format.DateUtils
import io.ralravio.core.extension.toLocalTimeZone
import org.ocpsoft.prettytime.PrettyTime
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeUtils {

    fun getHumanReadableDateTime(date: Date, locale: Locale = Locale.getDefault()): String {
        // The toLocalTimeZone extension is applied to the calendar before PrettyTime formats it,
        // giving phrases such as "3 hours ago".
        val cal = Calendar.getInstance().apply { time = date }.apply { toLocalTimeZone() }
        return PrettyTime(locale).format(cal.time)
    }

    fun isToday(whenInMillis: Long): Boolean {
        return DateUtils.isToday(whenInMillis)
    }

    fun isYesterday(whenInMillis: Long): Boolean {
        // Shifting the instant forward one day turns the check into "is it today": yesterday
        // evening plus 24 hours lands today.
        return DateUtils.isToday(whenInMillis + DateUtils.DAY_IN_MILLIS)
    }

}
