/*
 * Gson model for a user's push notification settings, each field mapped to a dotted JSON key.
 */
package io.ralravio.core.network.user.models

import com.google.gson.annotations.SerializedName

data class UserSettingsDto(
    @SerializedName("push.enabled")
    val pushEnabled: Boolean,
    @SerializedName("push.resend")
    val pushResend: Boolean,
    @SerializedName("push.reaction")
    val pushReaction: Boolean,
    @SerializedName("push.delay")
    val pushDelay: Int,
)
