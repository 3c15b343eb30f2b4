/*
 * Screen contract. The latest read-only style is reapplied when a view reattaches, while edit
 * values are delivered only once.
 */
package io.ralravio.ui.deferredposts.send

import io.ralravio.core.model.post.DeferredPost
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DeferredPostsSendView : MvpView {

    @AddToEndSingle
    fun renderReadOnlyInputStyle(readOnly: Boolean)

    @OneExecution
    fun setEditValues(deferredPost: DeferredPost)

}
