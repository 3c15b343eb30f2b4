/*
 * Screen contract where each new showPollOptions call replaces the previous one queued for replay.
 */
package io.ralravio.ui.chat.poll.detailed

import io.ralravio.core.model.post.items.PollDetailedViewModel
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface PollDetailedView : MvpView {
    @AddToEndSingle
    fun showPollOptions(vm: PollDetailedViewModel)
}
