/*
 * Converts non-negative Long values to and from base-64 strings whose digits are the characters of
 * SYMBOLS, most significant first.
 */
package io.ralravio.utils

import kotlin.math.pow

object Radix64 {
    private const val SYMBOLS =
        "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_."

    fun encodeDigit(value: Long): String {
        var sb = StringBuilder()
        if (value < 0L) return ""
        var valueInternal = value
        do {
            sb = sb.append(SYMBOLS[(valueInternal % 64).toInt()])
            valueInternal /= 64
        } while (valueInternal != 0L)
        // Digits come out lowest first, hence the reverse; 65 becomes "11".
        return sb.reverse().toString()
    }

    fun decodeDigit(value: String): Long {
        var result = 0L
        value.reversed().toCharArray().forEachIndexed { i, s ->
            result += SYMBOLS.indexOf(s, 0).toLong() * 64.0.pow(i).toLong()
        }
        return result
    }

}
