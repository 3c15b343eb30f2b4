// Stand-in for com.redmadrobot:flipper (feature toggles): not served here; only the members this app calls.
package com.redmadrobot.flipper

import com.redmadrobot.flipper.config.FlipperConfig
import com.redmadrobot.flipper.config.FlipperValue

/** Answers whether a feature is on: it is when the config gives it the value true. */
object ToggleRouter {
    @Volatile
    private var config: FlipperConfig? = null

    fun init(config: FlipperConfig) {
        this.config = config
    }

    private fun isEnabled(feature: Feature): Boolean {
        val current = config ?: throw IllegalStateException("ToggleRouter.init was not called")
        return current.getValue(feature) == FlipperValue.BooleanValue(true)
    }

    /** Runs [action] only when [this] feature is on. */
    fun Feature.flip(action: () -> Unit) {
        if (isEnabled(this)) action()
    }

    /** [a] when the feature is on, else [b]. */
    fun <T> returnAb(feature: Feature, a: T, b: T): T = if (isEnabled(feature)) a else b
}
