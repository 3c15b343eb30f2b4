/*
 * Declares the known feature ids and binds each one to a boolean default in featuresMap. The map
 * can be wrapped with toFeaturesConfig and placed last as a fallback behind remote values.
 */
package io.ralravio.core.featuretoggle

import com.redmadrobot.flipper.config.FlipperConfigBuilder
import com.redmadrobot.flipper.config.FlipperValue

object Features {
    val socketSync = SimpleFeature("android_socketSync")
    val socketReconnect = SimpleFeature("android_socketReconnect")
    val mixersupport = SimpleFeature("mixersupport")
    val videoCalls = SimpleFeature("videocalls")


    val featuresMap: Map<String, FlipperValue> = with(FlipperConfigBuilder()) {
        bind(socketSync, true)
        bind(socketReconnect, true)
        bind(mixersupport, false)
        bind(videoCalls, true)

        build()
    }
}
