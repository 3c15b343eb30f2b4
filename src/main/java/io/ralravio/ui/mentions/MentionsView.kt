/*
 * Declares the calls a presenter makes on this view: show a list, toggle progress, pick a filter.
 */
package io.ralravio.ui.mentions

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

public interface MentionsView : MvpView {
    @AddToEndSingle
    fun setMentionsData(list: List<Any>)

    @AddToEndSingle
    fun showProgress(show: Boolean)

    /**
     * One-execution calls are delivered once and are not replayed to views that attach later.
     */
    @OneExecution
    fun selectFilterAll()

    @OneExecution
    fun selectFilterUnread()
}
