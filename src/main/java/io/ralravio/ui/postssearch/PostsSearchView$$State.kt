/*
 * Moxy view state for the search screen: each view method wraps its arguments in a command,
 * records it in the command queue, then forwards the call to every attached view. Recording
 * happens even when no view is attached, so a view that attaches later is brought up to date by
 * replaying the queue. Each command names a strategy that decides which earlier queued commands it
 * replaces.
 */
package io.ralravio.ui.postssearch

import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.post.Post
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

class `PostsSearchView$$State` : MvpViewState<PostsSearchView>(), PostsSearchView{
    override fun fillPosts(posts: List<Post>, count: Int) {
        val command = FillPostsCommand(posts, count)
        // Queued before the view check so the command is kept while no view is attached.
        viewCommands.beforeApply(command)
        // With no view attached, the call ends here; the queued command is delivered on the next
        // attach.
        if(hasNotView()) {
            return
        }
        views.forEach {
            it.fillPosts(posts, count)
        }
        // Gives the strategy its post-delivery step once the views have received the command.
        viewCommands.afterApply(command)
    }

    override fun showLoader() {
        val command = ShowLoaderCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        views.forEach {
            it.showLoader()
        }
        viewCommands.afterApply(command)
    }

    override fun hideLoader() {
        val command = HideLoaderCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        views.forEach {
            it.hideLoader()
        }
        viewCommands.afterApply(command)
    }

    override fun setDropdown(orgsList: List<Organization>) {
        val command = SetDropdownCommand(orgsList)
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        views.forEach {
            it.setDropdown(orgsList)
        }
        viewCommands.afterApply(command)
    }

    override fun rerenderPost(position: Int) {
        val command = RerenderPostCommand(position)
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        views.forEach {
            it.rerenderPost(position)
        }
        viewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        views.forEach {
            it.showLoading()
        }
        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        views.forEach {
            it.hideLoading()
        }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle keeps only the newest command of each kind, so a re-attached view gets only
     * the last page delivered, not every page.
     */
    inner class FillPostsCommand( val posts: List<io.ralravio.core.model.post.Post>, val count: Int) :
        ViewCommand<PostsSearchView>("fillPosts", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PostsSearchView) {
        	mvpView.fillPosts(posts, count)
        }
    }

    inner class ShowLoaderCommand : ViewCommand<PostsSearchView>("showLoader", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PostsSearchView) {
        	mvpView.showLoader()
        }
    }

    /**
     * Show and hide loader are separate kinds, so both stay queued and are replayed in the order
     * they were last issued.
     */
    inner class HideLoaderCommand : ViewCommand<PostsSearchView>("hideLoader", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PostsSearchView) {
        	mvpView.hideLoader()
        }
    }

    inner class SetDropdownCommand( val orgsList: List<Organization>) :
        ViewCommand<PostsSearchView>("setDropdown", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PostsSearchView) {
        	mvpView.setDropdown(orgsList)
        }
    }

    /**
     * Only the latest position is replayed: rerenderPost(3) followed by rerenderPost(7) leaves
     * just the command for 7.
     */
    inner class RerenderPostCommand( val position: Int) :
        ViewCommand<PostsSearchView>("rerenderPost", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PostsSearchView) {
        	mvpView.rerenderPost(position)
        }
    }

    /**
     * Show and hide loading share the tag loading under a tag strategy, so each replaces the other
     * and only the last one is replayed.
     */
    inner class ShowLoadingCommand : ViewCommand<PostsSearchView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: PostsSearchView) {
        	mvpView.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<PostsSearchView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: PostsSearchView) {
        	mvpView.hideLoading()
        }
    }

}
