package io.ralravio.core.featuretoggle

import com.redmadrobot.flipper.Feature

/**
 * A feature known only by its id, which is also its remote config key.
 */
class SimpleFeature(override val id: String) : Feature()
