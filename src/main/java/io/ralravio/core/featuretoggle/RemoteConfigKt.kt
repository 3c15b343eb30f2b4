/*
 * Ask a ToggleRouter about a feature by id, passing true as a and false as b to returnAb, and wrap
 * a plain map as a FeaturesConfig.
 */
@file:JvmName("RemoteConfigKt")

package io.ralravio.core.featuretoggle

import com.redmadrobot.flipper.ToggleRouter
import com.redmadrobot.flipper.config.FlipperValue

fun ToggleRouter.getValue(featureId: String): FlipperValue =
    returnAb(
        SimpleFeature(featureId),
        a = FlipperValue.BooleanValue(true),
        b = FlipperValue.BooleanValue(false)
    )

fun ToggleRouter.getBooleanValue(feature: SimpleFeature): Boolean =
    returnAb(
        SimpleFeature(feature.id),
        a = true,
        b = false
    )

/**
 * An id missing from the map yields null, so a compound config moves on to its next config.
 */
fun Map<String, FlipperValue>.toFeaturesConfig(): FeaturesConfig =
    FeaturesConfig(this::get)
