/*
 * View contract: switch to the send tab, delivered once per request.
 */
package io.ralravio.ui.deferredposts

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface DeferredPostsView : MvpView {
    @OneExecution
    fun goToSendTabToEdit()
}
