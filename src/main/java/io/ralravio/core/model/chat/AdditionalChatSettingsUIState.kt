/*
 * Holds five boolean flags for the extra chat settings shown in a UI.
 */
package io.ralravio.core.model.chat

data class AdditionalChatSettingsUIState(
    val disableAllMention: Boolean,
    val allowBotsReadAnyMessages: Boolean,
    val allowBotsManageMembers: Boolean,
    val disableAddingGroups: Boolean,
    val showDisableAddingGroupsSwitch: Boolean,
)
