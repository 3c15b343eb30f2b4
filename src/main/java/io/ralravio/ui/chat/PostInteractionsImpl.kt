/*
 * Implements the post callbacks by forwarding each to ChatPresenter, sometimes under a different
 * presenter method name or with fewer arguments. Only link and dial requests bypass the presenter:
 * they go straight to OpenLink with the held Context. In-app links are split by their
 * ClickableAction subtype into chat, post, invite and user navigation.
 */
package io.ralravio.ui.chat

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

import timber.log.Timber

/**
 * Holds a Context for the whole object lifetime, used only by onOuterUrl and onPhoneNumberClick.
 */
class PostInteractionsImpl(
    val presenter: ChatPresenter,
    val context: Context
) : PostInteractions {
    override fun onReplyClick(chatId: Int, replyNo: Int) {
        presenter.onReplyClick(chatId, replyNo)
    }

    /**
     * A click on a broken post resends it by uuid; removing it goes through onRemoveBroken
     * instead.
     */
    override fun onBrokenClick(uuid: String) {
        presenter.resendBrokenPost(uuid)
    }

    override fun onLongItemClick(post: Post) {
        presenter.onLongItemClick(post)
    }

    /**
     * Any ClickableAction not matched below is only logged, so that click has no visible effect.
     */
    override fun onInnerUrl(clickableAction: ClickableAction) {
        when (clickableAction) {
            is ChatAction -> {
                presenter.goToChat(clickableAction.chatId)
            }

            is PostAction -> {
                // Same chat navigation as a chat link, but also passes the linked postNo.
                presenter.goToChat(clickableAction.chatId, clickableAction.postNo)
            }

            is InviteAction -> {
                presenter.goToAcceptInvite(clickableAction.inviteKey)
            }

            is UserIdAction -> {
                presenter.goToUserInfo(clickableAction.userId)
            }

            is UserUniqueNameAction -> {
                presenter.goToUserInfoUniqueName(clickableAction.uniqueName)
            }

            else -> Timber.e("Not supported link $clickableAction")
        }
    }

    override fun onOuterUrl(url: String) {
        // Opened outside the presenter, so external links change no presenter state.
        OpenLink.open(context, url)
    }

    override fun onPhoneNumberClick(number: String) {
        OpenLink.openDial(context, number)
    }

    override fun onBotActionClick(postNo: Int, botAction: BotAction) {
        presenter.doBotAction(postNo, botAction)
    }

    override fun onGroupClick(id: Int) {
        presenter.onGroupClicked(id)
    }

    override fun onFileClick(post: Post) {
        presenter.onFileClick(post)
    }

    /**
     * The context menu click maps to the presenter's file dots menu handler.
     */
    override fun onFileContextMenuClick(post: Post) {
        presenter.onFileDotsMenuClick(post)
    }

    override fun onLongImageClick(post: Post) {
        presenter.onLongImageClick(post)
    }

    override fun onShowMoreClick(chatId: Int, postNo: Int) {
        // chatId is not forwarded; the presenter receives only postNo, as in onShowLessClick.
        presenter.onShowMoreClick(postNo)
    }

    override fun onShowLessClick(chatId: Int, postNo: Int) {
        presenter.onShowLessClick(postNo)
    }

    override fun onRemoveBroken(uuid: String) {
        presenter.onRemoveBroken(uuid)
    }

    override fun onUserClick(id: Int) {
        presenter.onUserClick(id)
    }

    override fun removeVisible(vm: PostItem) {
        presenter.removeVisible(vm)
    }

    override fun onPostClick(post: Post) {
        presenter.onPostClick(post)
    }

    override fun onPostViewedByUser(post: PostItem) {
        presenter.onPostViewedByUser(post)
    }

    override fun loadMore(postItem: PostItem) {
        presenter.loadMore(postItem)
    }

    override fun onReactionClick(chatId: Int, reactionItem: ReactionItem) {
        // The ReactionItem is unpacked into its reaction and the post number it belongs to, and
        // chatId is unused; the long click below passes the whole item.
        presenter.onReactionClick(reactionItem.reaction, reactionItem.reactionIsForPostNo)
    }

    override fun onLongReactionClick(chatId: Int, reactionItem: ReactionItem) {
        presenter.onLongReactionClick(reactionItem)
    }

    override fun onPollSubmit(post: Post, options: List<Int>) {
        presenter.onPollSubmit(post, options)
    }

    override fun onPollUsersClick(post: Post) {
        presenter.onPollUsersClick(post)
    }

    override fun unfoldUp(postNo: Int) {
        // Reached from the folding delegate in PostsAdapter with Folding.to; unfoldDown receives
        // Folding.from.
        presenter.unfoldUp(postNo)
    }

    override fun unfoldDown(postNo: Int) {
        presenter.unfoldDown(postNo)
    }

    override fun onEditorsClick(post: Post) {
        presenter.onEditorsClick(post)
    }

    override fun onTooltipClick(description: String) {
        presenter.onTooltipClick(description)
    }

    override fun onCheckboxClick(postNo: Int, checkboxText: String) {
        // The checkbox is identified by its post number and its text, not by an index.
        presenter.onCheckboxClick(postNo, checkboxText)
    }

    override fun onBranchRepliesClick(branch: Post) {
        presenter.onBranchRepliesClick(branch)
    }
}
