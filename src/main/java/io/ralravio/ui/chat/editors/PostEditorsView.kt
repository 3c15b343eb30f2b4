/*
 * The editors screen contract; only the latest submitted list is kept for replay.
 */
package io.ralravio.ui.chat.editors

import io.ralravio.core.model.post.items.EditorsItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface PostEditorsView : MvpView {

    @AddToEndSingle
    fun submitList(list: List<EditorsItem>)

}
