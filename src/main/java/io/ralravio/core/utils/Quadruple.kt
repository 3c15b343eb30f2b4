package io.ralravio.core.utils

/**
 * Four values carried together, like Pair and Triple; destructured in that order.
 */
data class Quadruple<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)
