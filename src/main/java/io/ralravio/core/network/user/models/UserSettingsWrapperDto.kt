/*
 * Gson model nesting the push settings object under the "settings" key.
 */
package io.ralravio.core.network.user.models

import com.google.gson.annotations.SerializedName

data class UserSettingsWrapperDto(
    @SerializedName("settings")
    val settings: UserSettingsDto,
)
