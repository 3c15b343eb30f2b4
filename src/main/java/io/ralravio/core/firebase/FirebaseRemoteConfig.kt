/*
 * Converts a Remote Config value into the first Flipper value type it parses as. It tries boolean,
 * double, long, bytes and then string, and falls back to EmptyValue.
 */
@file:JvmName("FirebaseRemoteConfigKt")

package io.ralravio.core.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.redmadrobot.flipper.config.FlipperValue

fun FirebaseRemoteConfigValue.toFlipperValue() =
    when (val value = extract(this)) {
        is Boolean -> FlipperValue.BooleanValue(value)
        is Double -> FlipperValue.DoubleValue(value)
        is Long -> FlipperValue.LongValue(value)
        is ByteArray -> FlipperValue.ByteArrayValue(value)
        is String -> FlipperValue.StringValue(value)
        else -> FlipperValue.EmptyValue
    }

/**
 * Turns an IllegalArgumentException from a failed conversion into null, so the elvis chain in
 * extract can try the next type.
 */
private inline fun <T> FirebaseRemoteConfigValue.guard(block: (FirebaseRemoteConfigValue) -> T): T? {
    return try {
        block(this)
    } catch (e: IllegalArgumentException) {
        null
    }
}

// Tries each type in turn and returns the first one the value converts to
private inline fun extract(value: FirebaseRemoteConfigValue): Any? {
    // The order fixes the result type. For example, "1.5" makes asBoolean throw, guard gives null,
    // and asDouble then yields 1.5, which becomes a DoubleValue.
    return value.guard { it.asBoolean() }
        ?: value.guard { it.asDouble() }
        ?: value.guard { it.asLong() }
        ?: value.guard { it.asByteArray() }
        ?: value.guard { it.asString() }
}
