/*
 * Declares the screen contract for listing who read a post; each command keeps only its latest
 * call.
 */
package io.ralravio.ui.whoreadpost

import io.ralravio.core.model.user.WhoReadShortUser
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface WhoReadPostView: MvpView {
    @AddToEndSingle
    fun showWho(userWhoReads: List<WhoReadShortUser>)

    @AddToEndSingle
    fun showEmpty(show: Boolean)

    @AddToEndSingle
    fun showLoading(show: Boolean)
}
