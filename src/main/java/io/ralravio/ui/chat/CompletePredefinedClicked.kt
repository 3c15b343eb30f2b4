/*
 * Forwards a clicked predefined string to the chat fragment's predefinedClicked.
 */
package io.ralravio.ui.chat

class CompletePredefinedClicked(
    private val fragment: ChatFragment
) : (String) -> Unit {

    override fun invoke(value: String) {
        fragment.predefinedClicked(value)
    }
}
