/*
 * Merges several configs in the order given; for each feature id it returns the first non-null,
 * non-empty value from them, and EmptyValue if none has one.
 */
package io.ralravio.core.featuretoggle

import com.redmadrobot.flipper.config.FlipperValue

class CompoundFeaturesConfig(private val configs: Array<out FeaturesConfig>) : FeaturesConfig {
    override fun get(featureId: String): FlipperValue? {
        return configs
            .asSequence()
            .mapNotNull { it[featureId] }
            .firstOrNull { it != FlipperValue.EmptyValue }
            ?: return FlipperValue.EmptyValue
    }
}
