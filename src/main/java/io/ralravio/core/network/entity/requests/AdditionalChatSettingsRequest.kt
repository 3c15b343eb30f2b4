/*
 * Request body of five required boolean chat flags; each is sent under its @SerializedName key,
 * such as deny_all, not under its Kotlin property name.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class AdditionalChatSettingsRequest(
    @SerializedName("allow_bot")
    val allowBot: Boolean,
    @SerializedName("allow_bot_manage_members")
    val allowBotsManageMembers: Boolean,
    @SerializedName("allow_bot_read")
    val allowBotsReadAnyMessages: Boolean,
    @SerializedName("deny_all")
    val disableAllMention: Boolean,
    @SerializedName("deny_groups")
    val disableAddingGroups: Boolean
)
