/*
 * Declares every command a chat presenter can send to its screen and, through Moxy annotations,
 * how each command is kept for views that attach later. AddToEndSingle methods keep only their
 * latest call. OneExecution methods are delivered once and then dropped. Methods that share a tag
 * from the companion constants replace one another, so only the most recent of, say, showCallIcon
 * and hideCallIcon remains queued. ChatView$$State implements this interface and does the queuing.
 */
package io.ralravio.ui.chat

import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.model.chat.ChatSimpleUiModel
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.items.PostItem
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.presentation.menu.MenuData
import java.io.File
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ChatView : MvpView {

    /**
     * Tag strings shared by the annotations below and by the command classes in ChatView$$State.
     * Both sides must use the same constant for a show call to replace its hide counterpart.
     */
    companion object {
        const val CALL_ICON = "call_icon"
        const val SELECTED_STYLE = "selected_style"
        const val SHOW_HIDE_REPLY = "show_hide_reply"
        const val POLL_BUTTON = "poll_button"
        const val GROUP_CALL = "group_call"
    }

    /**
     * Only the newest post list stays queued, so a view attaching later draws that list once
     * rather than every list sent while it was away.
     */
    @AddToEndSingle
    fun showPosts(posts: List<PostItem>)

    @OneExecution
    fun clearInput()

    /**
     * The defaults declared here (smooth = true, and triggerListener = true below) apply to
     * callers holding the ChatView type, since the overrides cannot redeclare them.
     */
    @OneExecution
    fun scrollToBottom(smooth: Boolean = true)

    @OneExecution
    fun showAttachDialog()

    @AddToEndSingle
    fun fillComplete2(items: List<AutocompleteItem>)

    @OneExecution
    fun setInputText(text: String, pos: Int?, triggerListener: Boolean = true)

    @AddToEndSingle
    fun hideComplete()


    @AddToEndSingle
    fun openSubtitle()

    @AddToEndSingle
    fun closeSubtitle()

    @AddToEndSingle
    fun setEditChatListener()

    /**
     * POLL_BUTTON is shared with hideCreatePollButton, so the queue holds at most one of the pair.
     */
    @StateStrategyType(tag = POLL_BUTTON, value = AddToEndSingleTagStrategy::class)
    fun showCreatePollButton()

    @StateStrategyType(tag = POLL_BUTTON, value = AddToEndSingleTagStrategy::class)
    fun hideCreatePollButton()

    @AddToEndSingle
    fun setChatData(model: ChatSimpleUiModel, currentUserId: Int)

    @AddToEndSingle
    fun setPmUserPresence(presence: PresenceStatuses)

    @AddToEndSingle
    fun setLastPin(post: Post, count: Int)

    @OneExecution
    fun updateUI()

    @AddToEndSingle
    fun showProgress(show: Boolean)

    @OneExecution
    fun openFile(file: File)

    @OneExecution
    fun updateTyping(userNames: List<String>, isPm: Boolean)

    @OneExecution
    fun showWaitingForNetwork(isShown: Boolean)

    @OneExecution
    fun notifyItemChanged(indexOf: Int)

    //<editor-fold desc="multiselect">
    @StateStrategyType(tag = SELECTED_STYLE, value = AddToEndSingleTagStrategy::class)
    fun changeToEditStyle()

    /**
     * changeToEditStyle above and these four style methods all use SELECTED_STYLE, so only the
     * last style call is replayed; changeToMultiSelectedStyle(3) followed by
     * changeToDefaultStyle(false) keeps just the default style.
     */
    @StateStrategyType(tag = SELECTED_STYLE, value = AddToEndSingleTagStrategy::class)
    fun changeToSelectedStyle(showEdit: Boolean)

    @StateStrategyType(tag = SELECTED_STYLE, value = AddToEndSingleTagStrategy::class)
    fun changeToMultiSelectedStyle(count: Int)

    @StateStrategyType(tag = SELECTED_STYLE, value = AddToEndSingleTagStrategy::class)
    fun changeToDefaultStyle(isCalling: Boolean)

    @StateStrategyType(tag = SELECTED_STYLE, value = AddToEndSingleTagStrategy::class)
    fun changeToReadOnlyStyle()
    //</editor-fold>

    @OneExecution
    fun showContextMenu(items: List<MenuData>)

    @OneExecution
    fun hideKeyboard()

    @OneExecution
    fun requestSendConfirmation(usersCount: Int)

    @AddToEndSingle
    fun changeSendButtonState(activeState: Boolean)

    @OneExecution
    fun showMicrophonePermissionDialog()

    /**
     * showReply and hideReply share SHOW_HIDE_REPLY, so a pending reply is discarded by a later
     * hideReply.
     */
    @StateStrategyType(tag = SHOW_HIDE_REPLY, value = AddToEndSingleTagStrategy::class)
    fun showReply(post: Post, isParagraph: Boolean)

    @StateStrategyType(tag = SHOW_HIDE_REPLY, value = AddToEndSingleTagStrategy::class)
    fun hideReply()


    @OneExecution
    fun scrollTo(postNo: Int)

    @OneExecution
    fun showFileOverSizeDialog()


    /**
     * The call icon and the group call each have their own tag, so their visibility is tracked
     * independently of each other.
     */
    @StateStrategyType(tag  = CALL_ICON, value = AddToEndSingleTagStrategy::class)
    fun showCallIcon()

    @StateStrategyType(tag  = CALL_ICON, value = AddToEndSingleTagStrategy::class)
    fun hideCallIcon()

    @StateStrategyType(tag  = GROUP_CALL, value = AddToEndSingleTagStrategy::class)
    fun showGroupCall()

    @StateStrategyType(tag  = GROUP_CALL, value = AddToEndSingleTagStrategy::class)
    fun hideGroupCall()


    @OneExecution
    fun showPinnedMessagesLimitAlert()

    @OneExecution
    fun openSettings()


    @OneExecution
    fun shareFile(file: File, mimeType: String)

    @OneExecution
    fun requestMediaPermissions()

    @OneExecution
    fun showEnterConfirmation(chatId : Int)

    /**
     * Only the latest triple of flags is kept for replay.
     */
    @AddToEndSingle
    fun renderBranchesStatus(isShown: Boolean, hasUnreads: Boolean, hasMentions: Boolean)
}
