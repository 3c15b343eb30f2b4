/*
 * Routes post interactions from the mentions list to MentionsPresenter or OpenLink, or drops them.
 * Most callbacks pass their arguments straight to a presenter method. A few reshape them first: a
 * reaction is split into its reaction and target post number, and in-app links are mapped by type
 * to a chat, post, invite or user action. Several callbacks, such as those for files, polls, bot
 * actions, broken items and folding, have empty bodies, so those gestures do nothing in this list.
 */
package io.ralravio.ui.mentions

import android.content.Context

import io.ralravio.core.data.post.link.BotAction
import io.ralravio.core.data.post.link.ChatAction
import io.ralravio.core.data.post.link.ClickableAction
import io.ralravio.core.data.post.link.InviteAction
import io.ralravio.core.data.post.link.PostAction
import io.ralravio.core.data.post.link.UserIdAction
import io.ralravio.core.data.post.link.UserUniqueNameAction
import io.ralravio.core.extension.OpenLink
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.items.PostItem
import io.ralravio.core.model.reactions.ReactionItem
import io.ralravio.ui.chat.PostInteractions

import timber.log.Timber

/**
 * The context is used only for launching outer links and the phone dialer.
 */
internal class MentionsInteractionsImpl(val presenter: MentionsPresenter, val context: Context) : PostInteractions {
    override fun onReplyClick(chatId: Int, replyNo: Int) {
        presenter.onReplyClick(chatId,replyNo)
    }

    override fun onShowMoreClick(chatId: Int, postNo: Int) {
        presenter.onShowMoreClick(chatId, postNo)
    }

    override fun onShowLessClick(chatId: Int, postNo: Int) {
        presenter.onShowLessClick(chatId, postNo)
    }

    override fun onFileClick(post: Post) {
    }

    override fun onPostClick(post: Post) {
        presenter.onPostClick(post)
    }

    /**
     * A long press on a mention opens its chat at that post number.
     */
    override fun onLongItemClick(post: Post) {
        presenter.openChat(post.chatId, post.postNo)
    }

    override fun onLongImageClick(post: Post) {
    }

    override fun onFileContextMenuClick(post: Post) {
    }

    /**
     * Only the reaction and the post number it targets are passed on, whereas a long press hands
     * over the whole reaction item.
     */
    override fun onReactionClick(chatId: Int, reactionItem: ReactionItem) {
        presenter.onReactionClick(chatId, reactionItem.reaction, reactionItem.reactionIsForPostNo)
    }

    override fun onLongReactionClick(chatId: Int, reactionItem: ReactionItem) {
        presenter.onLongReactionClick(chatId, reactionItem)
    }

    override fun onBrokenClick(uuid: String) {
    }

    override fun onRemoveBroken(uuid: String) {
    }

    override fun onUserClick(id: Int) {
        presenter.onUserClick(id)
    }

    override fun onBranchRepliesClick(branch: Post) {
        presenter.onBranchRepliesClick(branch)
    }

    override fun onGroupClick(id: Int) {
        presenter.onGroupClicked(id)
    }

    override fun onEditorsClick(post: Post) {
        presenter.onEditorsClick(post)
    }

    override fun onTooltipClick(description: String) {
        presenter.onTooltopClick(description)
    }

    override fun onPollUsersClick(post: Post) {
    }

    override fun onPollSubmit(post: Post, options: List<Int>) {
    }

    override fun onBotActionClick(postNo: Int, botAction: BotAction) {
    }

    override fun loadMore(postItem: PostItem) {
    }

    override fun removeVisible(vm: PostItem) {
    }

    override fun unfoldUp(postNo: Int) {
    }

    override fun unfoldDown(postNo: Int) {
    }

    override fun onPostViewedByUser(post: PostItem) {
    }

    override fun onInnerUrl(clickableAction: ClickableAction) {
        // Chat links open the chat without a post number, post links open it at that post, invites
        // are accepted by key, and users open by id or unique name; any other action type is only
        // logged as an error.
        when (clickableAction) {
            is ChatAction -> presenter.openChat(clickableAction.chatId)
            is PostAction -> presenter.openChat(clickableAction.chatId, clickableAction.postNo)
            is InviteAction -> presenter.acceptInvite(clickableAction.inviteKey)
            is UserIdAction -> presenter.openUser(clickableAction.userId)
            is UserUniqueNameAction -> presenter.onUsernameClick(clickableAction.uniqueName)

            else -> Timber.e("Not supported link $clickableAction")
        }
    }

    /**
     * Links outside the app and phone numbers are handed to OpenLink with the stored context.
     */
    override fun onOuterUrl(url: String) {
        OpenLink.open(context, url)
    }

    override fun onPhoneNumberClick(number: String) {
        OpenLink.openDial(context, number)
    }

    override fun onCheckboxClick(postNo: Int, checkboxText: String) {
    }
}
