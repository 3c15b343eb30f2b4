/*
 * Carries the session_hash value from an error's extra object, which may be absent.
 */
package io.ralravio.core.network.error

import com.google.gson.annotations.SerializedName

class ExtraInfo(@SerializedName("session_hash") val sessionHash: String?)
