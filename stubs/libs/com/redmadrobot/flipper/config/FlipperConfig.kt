// Stand-in for com.redmadrobot:flipper (feature toggles): not served here; only the members this app calls.
package com.redmadrobot.flipper.config

import com.redmadrobot.flipper.Feature

/** Source of the feature values read by ToggleRouter. */
interface FlipperConfig {
    fun getValue(feature: Feature): FlipperValue
}

sealed class FlipperValue {
    data class BooleanValue(val value: Boolean) : FlipperValue()
    data class DoubleValue(val value: Double) : FlipperValue()
    data class LongValue(val value: Long) : FlipperValue()
    data class StringValue(val value: String) : FlipperValue()
    class ByteArrayValue(val value: ByteArray) : FlipperValue()
    object EmptyValue : FlipperValue()
}

/** Collects feature values keyed by feature id. */
class FlipperConfigBuilder {
    private val values = mutableMapOf<String, FlipperValue>()

    fun bind(feature: Feature, value: Boolean) {
        values[feature.id] = FlipperValue.BooleanValue(value)
    }

    fun build(): Map<String, FlipperValue> = values.toMap()
}
