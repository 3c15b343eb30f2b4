/*
 * Reads feature values from Firebase Remote Config. The Firebase instance is fetched lazily on the
 * first lookup, and ids are normalized into Remote Config keys before the value is read.
 */
package io.ralravio.core.featuretoggle

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.redmadrobot.flipper.config.FlipperValue
import io.ralravio.core.firebase.toFlipperValue
import timber.log.Timber

object RemoteConfig : FeaturesConfig {
    private const val PREFIX = ""
    private const val REMOTE_TAG = "REMOTE_TAG"

    private val remoteConfig: FirebaseRemoteConfig by lazy { Firebase.remoteConfig }

    override fun get(featureId: String): FlipperValue? {
        Timber
            .tag(REMOTE_TAG)
            .d("Feature ${normalize(featureId)} value ${remoteConfig[normalize(featureId)].asString()}")

        // Only values whose source is remote count, so Firebase defaults and static values give
        // null, and a compound config then falls through to the next one.
        return remoteConfig[normalize(featureId)]
            .takeIf { it.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE }
            ?.toFlipperValue()
    }

    /**
     * Dots become underscores after PREFIX, so "a.b" maps to the key PREFIX + "a_b".
     */
    private fun normalize(featureId: String) = "$PREFIX${featureId.replace(".", "_")}"
}
