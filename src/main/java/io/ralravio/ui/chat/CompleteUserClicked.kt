/*
 * Forwards a clicked user to the chat fragment's userClicked as a function value.
 */
package io.ralravio.ui.chat

import io.ralravio.data.user.model.RalravioUser

class CompleteUserClicked(
    private val fragment: ChatFragment
) : (RalravioUser) -> Unit {

    override fun invoke(user: RalravioUser) {
        fragment.userClicked(user)
    }

}
