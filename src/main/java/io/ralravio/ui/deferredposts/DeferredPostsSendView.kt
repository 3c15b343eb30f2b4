/*
 * Moxy contract for the send screen: edit values are applied once, while the latest read-only
 * style is kept for re-attached views.
 */
package io.ralravio.ui.deferredposts

import io.ralravio.data.post.domain.DeferredPost
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DeferredPostsSendView : MvpView {
    @OneExecution
    fun setEditValues(deferredPost: DeferredPost)
    @AddToEndSingle
    fun renderReadOnlyInputStyle(readOnly: Boolean)
}
