/*
 * Immutable snapshot of the chat settings form, with historyMode kept as a plain string.
 */
package io.ralravio.ui.chatcreateedit.uistate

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

        /**
         * Named history mode values, though nothing here restricts historyMode to these two.
         */
        const val FULL = "all"
        const val SINCE_JOIN = "since_join"

    }
}
