/*
 * Unwraps profile settings from a response whose JSON carries them under the message key.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName
import io.ralravio.data.user.model.RalravioProfileSettings

data class RalravioProfileSettingsResponse(
    @SerializedName("message")
    val settings: RalravioProfileSettings,
)
