/*
 * Declares what the queue screen must render, namely the item list and a chosen post's action
 * menu, each with its own replay rule.
 */
package io.ralravio.ui.deferredposts.queue

import io.ralravio.core.model.post.items.DeferredPostItem
import io.ralravio.core.presentation.menu.MenuData
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DeferredPostsInQueueView : MvpView {

    @AddToEndSingle
    fun submitList(list: List<DeferredPostItem>)

    @OneExecution
    fun showPostMenu(menu: List<MenuData>)
}
