/*
 * Initializes a ToggleRouter from several configs, where earlier configs take precedence over
 * later ones.
 */
@file:JvmName("FeaturesKt")

package io.ralravio.core.featuretoggle

import com.redmadrobot.flipper.ToggleRouter

/**
 * Конфигурация фичатоглов
 */
fun ToggleRouter.init(vararg configs: FeaturesConfig) {
    this.init(CompoundFeaturesConfig(configs))
}
