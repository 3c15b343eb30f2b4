/*
 * Extension functions that turn Date, OffsetDateTime and Calendar values into server timestamps in
 * UTC and into display strings for the device locale and zone. Every server-string path moves the
 * value to UTC before formatting. The Calendar helpers shift a calendar in place with
 * toLocalTimeZone, then pass its time to a platform formatter.
 */
package io.ralravio.core.extension

import android.content.Context
import io.ralravio.core.common.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Six S letters give microseconds under DateTimeFormatter. The trailing Z is a quoted literal, so
 * the value must already be in UTC, which toServerString ensures.
 */
const val RALRAVIO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"
const val RALRAVIO_DATE_FORMAT_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

/**
 * Converts the instant to a UTC OffsetDateTime and delegates to the OffsetDateTime overload, so
 * the default pattern prints six fraction digits.
 */
fun Date?.toServerString(
    dateFormatString: String = RALRAVIO_DATE_FORMAT
): String = this!!.toInstant().atOffset(ZoneOffset.UTC).toServerString(dateFormatString)

/**
 * Moves to UTC first because the pattern writes a literal Z: 10:30:00+02:00 prints as
 * 08:30:00.000000Z with the default pattern.
 */
fun OffsetDateTime.toServerString(
    dateFormatString: String = RALRAVIO_DATE_FORMAT
): String = this.atZoneSameInstant(ZoneOffset.UTC)
    .format(DateTimeFormatter.ofPattern(dateFormatString))

/**
 * Uses the java.text formatter instead of java.time. A new SimpleDateFormat is built on each call
 * and pinned to UTC, and its default pattern keeps milliseconds only.
 */
fun Date?.toServerStringUTC(
    dateFormatString: String = RALRAVIO_DATE_FORMAT_MILLIS
): String = SimpleDateFormat(dateFormatString).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}.format(this)

/**
 * Wraps the date in a Calendar and defers to the Calendar overload, which may shift that
 * calendar's time before formatting.
 */
fun Date.getFormattedDate(context: Context, toLocalTimeZone: Boolean = true) =
    Calendar.getInstance()
        .apply { time = this@getFormattedDate }
        .getFormattedDate(context, toLocalTimeZone)

/**
 * With withTimeZone, the default zone's long display name is appended after a space, whatever
 * toLocalTimeZone is.
 */
fun Date.getFormattedTime(toLocalTimeZone: Boolean = true, withTimeZone: Boolean = false) =
    Calendar.getInstance()
        .apply { time = this@getFormattedTime }
        .let {
            if (withTimeZone) {
                it.getFormattedTime(toLocalTimeZone) + " " + TimeZone.getDefault()
                    .getDisplayName(Locale.getDefault())
            } else {
                it.getFormattedTime(toLocalTimeZone)
            }
        }

/**
 * withZone converts the instant into the system default zone, so near midnight the printed day can
 * differ from the value's own offset.
 */
fun OffsetDateTime.getFormattedDate(): String = this.format(
    DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.getDefault())
        .withZone(ZoneId.systemDefault())
)

fun OffsetDateTime.getFormattedTime(withTimeZone: Boolean = false) =
    this.format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())
        .withZone(ZoneId.systemDefault())
    )
        .let {
            if (withTimeZone) {
                it + " " + TimeZone.getDefault().getDisplayName(Locale.getDefault())
            } else {
                it
            }
        }

fun OffsetDateTime.getFullDate(
    locale: Locale = Locale.getDefault(),
    timeZone: TimeZone = TimeZone.getDefault(),
): String {
    // Prints weekday name, day, month name, year and 24-hour time in the given zone, then appends
    // that zone's display name.
    val pattern = "EEEE. dd MMMM yyyy, HH:mm"
    return this.format(
        DateTimeFormatter.ofPattern(pattern, locale)
            .withZone(ZoneId.of(timeZone.toZoneId().id))
    ) + " " + this.getTimezoneName(timeZone, locale)
}

/**
 * The long form ignores this value and names timeZone in the given locale. isShortName switches to
 * the formatter's z pattern applied to this value instead.
 */
fun OffsetDateTime.getTimezoneName(
    timeZone: TimeZone = TimeZone.getDefault(),
    locale: Locale = Locale.getDefault(),
    isShortName: Boolean = false,
) = if (isShortName) this.format(DateTimeFormatter.ofPattern("z", locale)) else timeZone.getDisplayName(
    locale
)

fun OffsetDateTime.getHumanReadableDates(context: Context): String {
    // Takes the value's own local date without converting it to the system zone, and compares it
    // with today and yesterday in the system zone. Any other day falls back to dd.MM.yyyy.
    return when (this.toLocalDate()) {
        LocalDate.now() -> context.getString(R.string.today)
        LocalDate.now().minusDays(1) -> context.getString(R.string.yesterday)
        else -> this.getFormattedDate()
    }
}

fun OffsetDateTime.isToday(): Boolean {
    return this.toLocalDate() == LocalDate.now()
}

fun OffsetDateTime.isYesterday(): Boolean {
    return this.toLocalDate() == LocalDate.now().minusDays(1)
}

fun Calendar.getFormattedDate(context: Context, toLocalTimeZone: Boolean = true): String {
    // The platform date format follows the user's locale settings. When toLocalTimeZone is set,
    // the caller's Calendar is itself shifted before formatting.
    val dateFormat = android.text.format.DateFormat.getDateFormat(context)
    if (toLocalTimeZone) {
        this.toLocalTimeZone()
    }
    return dateFormat.format(this.time)
}

fun Calendar.getFormattedTime(toLocalTimeZone: Boolean = true): String {
    val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
    if (toLocalTimeZone) {
        this.toLocalTimeZone()
    }
    return timeFormat.format(this.time)
}

/**
 * Adds the zone's raw offset to the millisecond field and lets Calendar carry the overflow into
 * the other fields. With a UTC+2 default zone, 7_200_000 ms are added, so 08:00 becomes 10:00.
 */
fun Calendar.toLocalTimeZone() {
    set(Calendar.MILLISECOND, get(Calendar.MILLISECOND) + get(Calendar.ZONE_OFFSET))
}

/**
 * Inverse of toLocalTimeZone: subtracts the same raw offset from the millisecond field.
 */
fun Calendar.toUTC() {
    set(Calendar.MILLISECOND, get(Calendar.MILLISECOND) - get(Calendar.ZONE_OFFSET))
}
