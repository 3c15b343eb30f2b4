/*
 * Makes any lookup from an id to a value into a Flipper config. Because it is a fun interface, a
 * lambda is enough; getValue turns a null result into EmptyValue.
 */
package io.ralravio.core.featuretoggle

import com.redmadrobot.flipper.Feature
import com.redmadrobot.flipper.config.FlipperConfig
import com.redmadrobot.flipper.config.FlipperValue

fun interface FeaturesConfig : FlipperConfig {
    operator fun get(featureId: String): FlipperValue?

    override fun getValue(feature: Feature): FlipperValue {
        return this[feature.id] ?: FlipperValue.EmptyValue
    }
}
