/*
 * Contract for the pins screen: render the latest list of pin rows.
 */
package io.ralravio.ui.pins

import io.ralravio.core.model.post.items.PinItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface PinsView : MvpView {
    @AddToEndSingle
    fun renderPinnedMessages(posts: List<PinItem>)
}
