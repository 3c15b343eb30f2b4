/*
 * Holds string helpers for date parsing, building IDs and URLs, and cleaning up text.
 */
package io.ralravio.core.extension

import android.os.Build

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

import timber.log.Timber

fun String?.addRequiringChar(required: Boolean): String? {
    return if (required) this + '*' else this
}

/**
 * On API 26 and later, an ISO offset date-time is parsed first. Otherwise, or if that fails,
 * `SimpleDateFormat` parses the string. A null receiver returns null.
 */
fun String?.getServerDate(dateFormatString: String = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"): Date? {
    val sdf = SimpleDateFormat(dateFormatString)
    var result: Date? = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this != null) {
        runCatching {
            val nativeDate = OffsetDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)
            val calendar = Calendar.getInstance()
            calendar.time = Date.from(Instant.from(nativeDate))
            calendar.toUTC()
            result = calendar.time
        }.onFailure { Timber.e(it) }
    }

    this?.let {
        return try {
            // The regex trims fractional seconds to three digits, so ":05.123456" becomes
            // ":05.123" before parsing.
            result ?: sdf.parse(it.replace(Regex("(:\\d{2}\\.\\d{3})\\d+"), "\$1"))
        } catch (e: ParseException) {
            // Unparsable dates fall back to the current moment moved to YEAR
            Calendar.getInstance().apply { set(Calendar.YEAR, YEAR) }.time
        }
    }

    return null
}

/**
 * Ten random letters or digits are followed by the current epoch milliseconds.
 */
fun generateId(): String {
    val source = ('A'..'Z') + ('a'..'z') + ('0'..'9')
    return (1..SESSION_ID_LENGTH)
        .map { source.random() }
        .joinToString("") + Date().time
}

private const val SESSION_ID_LENGTH = 10
private const val YEAR = 1990

fun String.removeEmptyLines(): String {
    // MULTILINE makes `^` match at the start of every line, so each whitespace-only line is
    // removed together with its newline.
    return replace(Regex("^\\s*\\n", RegexOption.MULTILINE), "")
}

fun String.appendParameter(parameter: String, value: String): String {
    // Uses "&" once a query has started and "?" otherwise; the value is appended without encoding.
    return this + (if (this.contains("?")) "&" else "?") + "$parameter=$value"
}

fun String.checkAndCorrectUrl(): String {
    // Surrounding whitespace is trimmed and exactly one trailing slash is ensured, so " a.com "
    // becomes "a.com/".
    return (if (trim().endsWith("/")) trim() else trim() + "/").trim()
}
