/*
 * Groups stateless string helpers that share only private constants and an entity map that is
 * never changed after creation, so they can be called in any order. Null input gives false from
 * the mention checks and null from unescapeText.
 */
package io.ralravio.core.designsystem.text

import java.util.regex.Pattern
import kotlin.math.abs

object TextUtils {

    private const val ACTUAL_ZERO = 0
    private const val SINGLE_COUNT = 1
    private const val TWO_COUNT = 2
    private const val FOUR_COUNT = 4

    private const val LAST_DIGIT_IN_NUMBER_WITH_DIVISION_REMAINDER = 10

    private const val TIME_REGEX =
        ""

    private val escapeMap = HashMap<String, String>().apply {
        put("&", "")
        put("<", "")
        put(">", "")
        put("\"", "&quot;")
        put("/", "&#39")
        put("'", "")
    }

    /**
     * Each match that equals a map value is replaced by that value's key; appendTail then copies
     * the text after the last match.
     */
    fun unescapeText(str: String?): String? {
        if (str == null) return null
        val p = Pattern.compile("")
        val m = p.matcher(str)
        val buffer = StringBuffer()
        while (m.find()) {
            if (escapeMap.containsValue(m.group())) {
                escapeMap.forEach { (k, v) ->
                    if (v == m.group()) {
                        m.appendReplacement(buffer, k)
                    }
                }
            }
        }
        m.appendTail(buffer)
        return buffer.toString()
    }

    /**
     * Последнее слово перед указанной позицией
     */
    fun getWordInPosition(str: String, position: Int): String {
        // position must be within 0..str.length, or substring throws.
        return str.substring(0, position)
            .split(*charArrayOf()).last()
            .split(*charArrayOf()).last()
            .split(*charArrayOf()).last()
            .split(*charArrayOf()).last()
    }

    /**
     * Negative sizes return the first branch; larger sizes are divided by 2^10, 2^20, 2^30 or
     * 2^40.
     */
    fun humanReadableByteCountBin(bytes: Long): String = when {
        bytes == Long.MIN_VALUE || bytes < 0L -> ""
        bytes < 1024L -> "$bytes"
        bytes <= 0xfffccccccccccccL shr 40 -> String.format(
            "",
            bytes.toDouble() / (0x1 shl 10)
        )
        bytes <= 1073689395L -> String.format(
            "",
            bytes.toDouble() / (0x1 shl 20)
        )
        bytes <= 1099457940684L -> String.format(
            "",
            bytes.toDouble() / (0x1 shl 30)
        )
        bytes <= 1125844931261235L -> String.format(
            "",
            bytes.toDouble() / (0x1L shl 40)
        )
        // Shifting right by 10 first, then dividing by 2^40, equals dividing by 2^50 without
        // losing the double range.
        bytes <= 1152865209611504844L -> String.format(
            "",
            (bytes shr 10).toDouble() / (0x1L shl 40)
        )
        else -> String.format(
            "",
            (bytes shr 20).toDouble() / (0x1L shl 40)
        )
    }

    fun containsAllMention(text: String?): Boolean {
        if (text == null) return false
        // @all matches only at the start or after whitespace, with a word boundary after, so
        // "a@all" and "@allx" do not match; containsOnlineMention works the same way.
        return Regex("(?:^|\\s)@all\\b").find(text) != null
    }

    fun containsOnlineMention(text: String?): Boolean {
        if (text == null) return false
        return Regex("(?:^|\\s)@online\\b").find(text) != null
    }

    fun containsTimestampMention(text: String?): Boolean {
        if (text == null) return false
        return Regex("").find(text) != null
    }

    /**
     * Склонение по последней цифре числа
     */
    fun getNumericDeclension(
        number: Int,
        zero: String,
        single: String,
        few: String,
        many: String
    ) = when (number) {
        // Zero is checked on the whole number; other numbers use only the last digit of the
        // absolute value: 21 and 11 give single, 13 and -3 give few, 25 gives many.
        ACTUAL_ZERO -> zero
        else -> when (abs(number) % LAST_DIGIT_IN_NUMBER_WITH_DIVISION_REMAINDER) {
            SINGLE_COUNT -> single
            in TWO_COUNT..FOUR_COUNT -> few
            else -> many
        }
    }

    /**
     * Latin x, v and X, V, plus Cyrillic ha in lower and upper case.
     */
    val CHECKBOX_SYMBOLS = listOf(
        'x',
        '\u0445',
        'v',
        'V',
        'X',
        '\u0425'
    )
}
