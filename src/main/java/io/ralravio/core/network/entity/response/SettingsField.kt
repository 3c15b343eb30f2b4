/*
 * Gson reads five boolean flags whose Kotlin names differ from their JSON keys, so deny_all fills
 * disableAllMention; match the SerializedName value, not the property name.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class SettingsField(
    @SerializedName("allow_bot")
    val allowBot: Boolean,
    @SerializedName("allow_bot_manage_members")
    val allowBotsManageMembers: Boolean,
    @SerializedName("allow_bot_read")
    val allowBotsReadAnyMessages: Boolean,
    @SerializedName("deny_all")
    val disableAllMention: Boolean,
    @SerializedName("deny_groups")
    val disableAddingGroups: Boolean,
)
