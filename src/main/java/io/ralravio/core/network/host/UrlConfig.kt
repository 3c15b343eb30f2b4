/*
 * Defines the four host URLs and a global accessor for them.
 */
package io.ralravio.core.network.host

import toothpick.ktp.KTP

interface UrlConfig {

    val apiHost: String

    val socketHost: String

    val fileHost: String

    val frontendHost: String

    companion object {
        /**
         * Looks up the instance on each access in the scope named "app scope".
         */
        val instance: UrlConfig get() = KTP.openScope("app scope").getInstance(UrlConfig::class.java)
    }
}
