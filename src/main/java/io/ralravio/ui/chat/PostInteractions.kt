/*
 * Callback contract through which the post list reports gestures and list events back to the
 * screen. PostsAdapter hands one instance to each post delegate, calls loadMore and
 * onPostViewedByUser itself while binding, and routes folding clicks to unfoldUp and unfoldDown.
 * PostInteractionsImpl answers every call, mostly by forwarding to ChatPresenter.
 */
package io.ralravio.ui.chat

import io.ralravio.core.data.post.link.BotAction
import io.ralravio.core.data.post.link.ClickableAction
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.items.PostItem
import io.ralravio.core.model.reactions.ReactionItem

interface PostInteractions {
    fun onReplyClick(chatId: Int, replyNo: Int)
    fun onBrokenClick(uuid: String)
    fun onReactionClick(chatId: Int, reactionItem: ReactionItem)
    fun onLongReactionClick(chatId: Int, reactionItem: ReactionItem)
    fun onLongItemClick(post: Post)
    fun onInnerUrl(clickableAction: ClickableAction)
    fun onOuterUrl(url: String)
    fun onPhoneNumberClick(number: String)
    fun onGroupClick(id: Int)
    fun onFileClick(post: Post)
    fun onFileContextMenuClick(post: Post)
    fun onLongImageClick(post: Post)
    fun onBotActionClick(postNo: Int, botAction: BotAction)
    fun onEditorsClick(post: Post)
    fun onShowMoreClick(chatId: Int, postNo: Int)
    fun onShowLessClick(chatId: Int, postNo: Int)
    fun onPollSubmit(post: Post, options: List<Int>)
    fun onPollUsersClick(post: Post)
    fun onTooltipClick(description: String)
    fun onUserClick(id: Int)
    fun onRemoveBroken(uuid: String)
    fun removeVisible(vm: PostItem)
    fun onPostClick(post: Post)
    fun onPostViewedByUser(post: PostItem)
    /**
     * Called on each bind of a post row near the list end, or on any post bind while fewer than 24
     * rows exist, so it can fire repeatedly for one item.
     */
    fun loadMore(postItem: PostItem)
    fun unfoldUp(postNo: Int)
    fun unfoldDown(postNo: Int)
    fun onCheckboxClick(postNo: Int, checkboxText: String)
    fun onBranchRepliesClick(branch: Post)
}
