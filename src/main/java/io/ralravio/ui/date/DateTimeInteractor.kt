/*
 * Formats current and chosen times, dates and zones for the date-time screen and builds the final
 * string sent to chat. Clock and zone-list lookups run lazily in Single callables; getTime and
 * getDate convert picker values directly.
 */
package io.ralravio.ui.date

import io.ralravio.core.data.datetime.TimeZone
import io.ralravio.core.data.datetime.getDefaultTimeZone
import io.ralravio.core.data.datetime.timeZonesList
import io.reactivex.Single

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

import javax.inject.Inject

class DateTimeInteractor @Inject constructor() {

    companion object {
        private const val TIME_FORMAT = "HH:mm"
        private const val TIME_FORMAT_STRING = "%02d:%02d"
        private const val DATE_FORMAT = "dd.MM.yyyy"
        private const val SEVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm"
    }

    fun getCurrentTime(): Single<String> {
        return Single.fromCallable {
            val now = LocalTime.now()
            now.format(DateTimeFormatter.ofPattern(TIME_FORMAT))
        }
    }

    fun getCurrentDate(): Single<String> {
        return Single.fromCallable {
            val today = LocalDate.now()
            today.format(DateTimeFormatter.ofPattern(DATE_FORMAT))
        }
    }

    fun getCurrentTimeZone(): Single<TimeZone> {
        return Single.fromCallable {
            val zoneId = ZoneId.systemDefault()
            val label = getTimeZoneLabel(zoneId.id)
            // Uses the listed entry matching the system zone id, else the default zone, with its
            // label replaced by the live offset.
            timeZonesList.find { it.zone == zoneId.id }?.copy(
                gmt = label
            ) ?: getDefaultTimeZone().copy(gmt = label)
        }
    }

    private fun getTimeZoneLabel(zoneId: String): String {
        // Pattern O yields the localized offset such as GMT+3, so daylight saving is reflected at
        // call time.
        return ZonedDateTime.now(ZoneId.of(zoneId)).format(DateTimeFormatter.ofPattern("O"))
    }

    /**
     * Zero-pads both parts: 9 and 5 become 09:05.
     */
    fun getTime(hourOfDay: Int, minute: Int) = String.format(TIME_FORMAT_STRING, hourOfDay, minute)

    fun getDate(timeInMillis: Long): String {
        // Fields are read in UTC so that millis marking UTC midnight map to that same calendar
        // day; MONTH is zero-based, hence the +1.
        val calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).apply {
            this.timeInMillis = timeInMillis
        }
        val date = LocalDate.of(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        return date.format(DateTimeFormatter.ofPattern(DATE_FORMAT))
    }

    fun getTimezones(selectedTimezone: String): Single<List<TimeZone>> {
        return Single.fromCallable {
            val list = timeZonesList.map { it.copy(gmt = getTimeZoneLabel(it.zone)) }
            val currentTimezone = timeZonesList.find { it.zone == selectedTimezone }
                ?: getDefaultTimeZone()
            // The selected zone, or the default for an unknown id, comes first and so also appears
            // again at its usual list position.
            listOf(currentTimezone.copy(gmt = getTimeZoneLabel(currentTimezone.zone))) + list
        }
    }

    fun getChatString(time: String, date: String, timeZone: TimeZone, showDate: Boolean): Single<String> {
        return Single.fromCallable {
            // Inputs must match dd.MM.yyyy and HH:mm, otherwise parsing throws and the Single
            // errors; with showDate false, 14:30 yields 14:30@ followed by the lowercased zone
            // title.
            LocalDateTime.parse(
                "$date $time",
                DateTimeFormatter.ofPattern("$DATE_FORMAT $TIME_FORMAT")
            ).format(
                DateTimeFormatter.ofPattern(if (showDate) SEVER_DATE_FORMAT else TIME_FORMAT)
            ) + "@" + timeZone.title.lowercase()
        }
    }
}
