/*
 * Declares the poll creation screen's UI calls; each is tagged AddToEndSingle, so its view state
 * keeps only the latest call of each method for replay.
 */
package io.ralravio.ui.chat.poll.creation

import io.ralravio.core.model.post.items.PollItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface PollCreationView : MvpView {

    @AddToEndSingle
    fun showOptions(list: List<PollItem>)

    @AddToEndSingle
    fun showEmptyQuestionError()

    @AddToEndSingle
    fun showAddButton()

    @AddToEndSingle
    fun hideAddButton()

    @AddToEndSingle
    fun showAvailableOptionsAmount(amount: Int)
}
