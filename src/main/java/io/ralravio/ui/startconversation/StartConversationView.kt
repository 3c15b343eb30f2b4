/*
 * Screen contract; AddToEndSingle means a reattached view receives only the latest contact list.
 */
package io.ralravio.ui.startconversation

import io.ralravio.core.model.user.RalravioUser
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface StartConversationView : MvpView {

    @AddToEndSingle
    fun showContacts(users: List<RalravioUser>)

}
