/*
 * Gson-mapped reply wrapping a single SettingsField read from the "settings" key.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class AdditionalChatSettingsResponse(
    @SerializedName("settings")
    val settings: SettingsField
)
