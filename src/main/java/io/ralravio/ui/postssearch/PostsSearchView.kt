/*
 * Declares the calls the search screen view accepts; each uses AddToEndSingle, so the view state
 * keeps only the latest call of each for replay.
 */
package io.ralravio.ui.postssearch

import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.post.Post
import io.ralravio.core.presentation.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface PostsSearchView : BaseView {
    @AddToEndSingle
    fun fillPosts(posts: List<Post>, count: Int)
    @AddToEndSingle
    fun showLoader()
    @AddToEndSingle
    fun hideLoader()
    @AddToEndSingle
    fun setDropdown(orgsList: List<Organization>)
    @AddToEndSingle
    fun rerenderPost(position: Int)
}
