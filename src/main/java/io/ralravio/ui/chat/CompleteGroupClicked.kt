/*
 * Forwards a clicked group to the chat fragment's groupClicked as a plain function value.
 */
package io.ralravio.ui.chat

import io.ralravio.data.group.Group

class CompleteGroupClicked(
    private val fragment: ChatFragment
) : (Group) -> Unit {

    override fun invoke(group: Group) {
        fragment.groupClicked(group)
    }
}
