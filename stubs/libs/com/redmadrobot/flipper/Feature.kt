// Stand-in for com.redmadrobot:flipper (feature toggles): not served here; only the members this app calls.
package com.redmadrobot.flipper

/** A feature switched by the config given to [ToggleRouter]; looked up by [id]. */
abstract class Feature {
    abstract val id: String
}
