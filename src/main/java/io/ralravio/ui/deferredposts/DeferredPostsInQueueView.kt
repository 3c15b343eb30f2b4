/*
 * Moxy view contract for the deferred-post queue screen: the submitted list is kept for views that
 * attach later, while the post menu is shown only once.
 */
package io.ralravio.ui.deferredposts

import io.ralravio.data.post.domain.items.DeferredPostItem
import io.ralravio.ui.menu.MenuData
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DeferredPostsInQueueView : MvpView {
    @AddToEndSingle
    fun submitList(list: List<DeferredPostItem>)

    @OneExecution
    fun showPostMenu(menu : List<MenuData>)
}
