/*
 * Converts non-negative numbers to and from base-64 strings that use ALPHABET as digits, with the
 * most significant digit first.
 */
package io.ralravio.core.utils

import kotlin.math.pow

object Radix64 {
    private const val ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_."


    fun encodeDigit(value: Long): String {
        var n = value
        // A negative number gives an empty string. Zero gives "0", because the loop body runs
        // once.
        if (n < 0)
            return ""

        val sb = StringBuilder()
        // Digits are collected least significant first and then reversed, so 100 = 1*64 + 36 gives
        // "1A".
        do {
            val ch = ALPHABET[(n % 64).toInt()]
            sb.append(ch)
            n /= 64
        } while (n != 0L)
        return sb.reverse().toString()
    }

    fun encodeDigit(value: Int): String = encodeDigit(value.toLong())

    fun decodeDigit(value: String): Long {
        var result: Long = 0
        val reversed = value.reversed().toCharArray()
        for (index in reversed.indices) {
            val chIndex = ALPHABET.indexOf(reversed[index])
            result += chIndex * 64.0.pow(index).toLong()
        }
        return result
    }
}
