/*
 * Immutable snapshot of extra chat toggles; the last flag only governs whether the adding-groups
 * switch appears.
 */
package io.ralravio.ui.chatcreateedit.uistate

data class AdditionalChatSettingsUIState(
    val disableAllMention: Boolean,
    val allowBotsReadAnyMessages: Boolean,
    val allowBotsManageMembers: Boolean,
    val disableAddingGroups: Boolean,
    val showDisableAddingGroupsSwitch: Boolean
)
