// Stand-in for Firebase (com.google.firebase), a cloud service: not served here; only the members this app calls.
// No Remote Config backend here: nothing is ever fetched, so every key reads as the static default.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    /** Fetch settings have nothing to act on without a backend; accepted as they are. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** Fails: there is no server to fetch from, and the active values stay as they are. */
    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(IllegalStateException("No Remote Config backend here"))

    internal fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(VALUE_SOURCE_STATIC)

    companion object {
        private const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_REMOTE = 2

        internal val instance = FirebaseRemoteConfig()
    }
}

/** The value of one key; a static value reads as false, 0, "" or no bytes. */
class FirebaseRemoteConfigValue internal constructor(val source: Int) {
    fun asBoolean(): Boolean = false
    fun asDouble(): Double = 0.0
    fun asLong(): Long = 0L
    fun asString(): String = ""
    fun asByteArray(): ByteArray = ByteArray(0)
}

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L

        fun build() = FirebaseRemoteConfigSettings()
    }
}
