/*
 * Holds a chat's title, description, access flags and history mode as one immutable value; the
 * companion holds two string constants.
 */
package io.ralravio.core.model.chat

data class ChatSettingsUIState(
    val title: String,
    val description: String,
    val twoStepRequired: Boolean,
    val readOnly: Boolean,
    val orgVisible: Boolean,
    val showOrgVisibleSwitch: Boolean,
    val historyMode: String,
) {
    companion object {
        const val SINCE_JOIN = "since_join"
        const val FULL = "all"
    }
}
