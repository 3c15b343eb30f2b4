/*
 * Hashes the string's bytes in the platform default charset with MD5 into 32 lowercase hex digits,
 * zero-padded.
 */
package io.ralravio.core.utils

import java.math.BigInteger
import java.security.MessageDigest

fun String.md5(): String {
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    return BigInteger(1, bytes).toString(16).padStart(32, '0')
}
