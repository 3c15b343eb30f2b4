/*
 * Implements ChatView as a Moxy view state that sits between the presenter and the attached views.
 * Every call builds a command holding its arguments, lets that command's strategy update the
 * viewCommands queue, forwards the call to each attached view, and then gives the strategy its
 * afterApply step. When no view is attached, the method returns right after queueing, and the
 * queued commands are later replayed through each command's apply. AddToEndSingleStrategy keeps
 * one queued command per command class, AddToEndSingleTagStrategy keeps one per tag, and
 * OneExecutionStateStrategy removes a command once it has been applied. Each command's tag and
 * strategy must agree with the annotation on the matching ChatView method.
 */
package io.ralravio.ui.chat

import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.model.chat.ChatSimpleUiModel
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.items.PostItem
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.presentation.menu.MenuData
import java.io.File
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * views can hold more than one attached view, and each override forwards its call to all of them
 * in turn; hasNotView() is true when none is attached.
 */
class `ChatView$$State` : MvpViewState<ChatView>(), ChatView {

    /**
     * Two showPosts calls before any view attaches leave a single ShowPostsCommand holding the
     * second list, so a late view draws only the newest list instead of both in turn.
     */
    override fun showPosts(posts: List<PostItem>) {
        val command =
            ShowPostsCommand(posts)
        // beforeApply comes before the hasNotView check so the command is queued even with no view
        // attached. Moving it below the return would drop calls made while the screen is detached.
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.showPosts(posts)
        }

        // afterApply runs only after every view has been called. For AddToEndSingleStrategy it
        // changes nothing, so the list stays queued and is handed to each view that attaches
        // later.
        viewCommands.afterApply(command)
    }

    /**
     * One-shot: the command is added in beforeApply and taken out again in afterApply. Two calls
     * made while a view is attached therefore reach it twice but leave nothing behind to replay.
     */
    override fun clearInput() {
        val command =
            ClearInputCommand()
        viewCommands.beforeApply(command)

        // This early return also skips afterApply, which is what leaves a one-shot command in the
        // queue until a view attaches and receives it.
        if(hasNotView()) return

        views.forEach { view ->
            view.clearInput()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The override declares no default, so callers going through ChatView get smooth = true. The
     * flag is stored in the command so a deferred scroll keeps the same smoothness.
     */
    override fun scrollToBottom(smooth: Boolean) {
        val command =
            ScrollToBottomCommand(
                smooth
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.scrollToBottom(smooth)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A pending dialog request is delivered to the first view that attaches and then dropped, so
     * it is not shown again on a later attach.
     */
    override fun showAttachDialog() {
        val command =
            ShowAttachDialogCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.showAttachDialog()
        }

        viewCommands.afterApply(command)
    }

    /**
     * FillComplete2Command and HideCompleteCommand are separate classes, so both can be queued and
     * are replayed in queue order. For example, fillComplete2(a), hideComplete(), fillComplete2(b)
     * leaves [Hide, Fill(b)], and a new view ends with list b showing.
     */
    override fun fillComplete2(items: List<AutocompleteItem>) {
        val command =
            FillComplete2Command(
                items
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.fillComplete2(items)
        }

        viewCommands.afterApply(command)
    }

    /**
     * pos is nullable and passed through unchanged. Because the strategy is one-shot, text set
     * here is not restored when a view reattaches after delivery.
     */
    override fun setInputText(text: String, pos: Int?, triggerListener: Boolean) {
        val command =
            SetInputTextCommand(
                text,
                pos,
                triggerListener
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.setInputText(text, pos, triggerListener)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This only removes an earlier HideCompleteCommand. A pending fill stays queued ahead of it,
     * so a new view fills the list and then hides it.
     */
    override fun hideComplete() {
        val command =
            HideCompleteCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.hideComplete()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Open and close use different command classes and no shared tag, so both can be queued. Each
     * repeated call moves to the end: open, close, open leaves [Close, Open], and replay ends with
     * the subtitle open.
     */
    override fun openSubtitle() {
        val command =
            OpenSubtitleCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.openSubtitle()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Calling close after open does not remove the OpenSubtitleCommand; the final state on replay
     * comes only from the queue order.
     */
    override fun closeSubtitle() {
        val command =
            CloseSubtitleCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.closeSubtitle()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command is kept in the queue after delivery, so every view that attaches later also has
     * setEditChatListener called on it.
     */
    override fun setEditChatListener() {
        val command =
            SetEditChatListenerCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.setEditChatListener()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Shares POLL_BUTTON with hideCreatePollButton, so the tag strategy removes whichever of the
     * two was queued before. Show then hide while detached leaves only the hide.
     */
    override fun showCreatePollButton() {
        val command =
            ShowCreatePollButtonCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.showCreatePollButton()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Uses the same tag as the show command, so the queue never holds both a show and a hide for
     * the poll button.
     */
    override fun hideCreatePollButton() {
        val command =
            HideCreatePollButtonCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.hideCreatePollButton()
        }

        viewCommands.afterApply(command)
    }

    /**
     * model and currentUserId travel in one command, so a replay always pairs the latest model
     * with the user id passed alongside it.
     */
    override fun setChatData(model: ChatSimpleUiModel, currentUserId: Int) {
        val command =
            SetChatDataCommand(
                model,
                currentUserId
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.setChatData(model, currentUserId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Only the most recent presence is kept for replay; earlier values are removed in beforeApply.
     */
    override fun setPmUserPresence(presence: PresenceStatuses) {
        val command =
            SetPmUserPresenceCommand(
                presence
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.setPmUserPresence(presence)
        }

        viewCommands.afterApply(command)
    }

    /**
     * post and count are stored together, and a later setLastPin replaces both in the queue.
     */
    override fun setLastPin(post: Post, count: Int) {
        val command =
            SetLastPinCommand(
                post,
                count
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.setLastPin(post, count)
        }

        viewCommands.afterApply(command)
    }

    /**
     * One-shot with no arguments. Calls made while detached each stay queued, so three calls
     * replay as three updateUI calls on the next view.
     */
    override fun updateUI() {
        val command =
            UpdateUICommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.updateUI()
        }

        viewCommands.afterApply(command)
    }

    /**
     * showProgress(true) followed by showProgress(false) leaves only the false command, so a view
     * attaching later is told to hide progress.
     */
    override fun showProgress(show: Boolean) {
        val command =
            ShowProgressCommand(
                show
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.showProgress(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The File is held by the command until a view receives it; the command is removed after that.
     */
    override fun openFile(file: File) {
        val command =
            OpenFileCommand(
                file
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.openFile(file)
        }

        viewCommands.afterApply(command)
    }

    /**
     * One-shot: the typing names are delivered once and not replayed, so a view attaching after
     * delivery gets no typing update until the next call.
     */
    override fun updateTyping(userNames: List<String>, isPm: Boolean) {
        val command =
            UpdateTypingCommand(
                userNames,
                isPm
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.updateTyping(userNames, isPm)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Although it carries a state flag, it is one-shot. Calling true then false while detached
     * queues both, and the next view receives true and then false, in that order.
     */
    override fun showWaitingForNetwork(isShown: Boolean) {
        val command =
            ShowWaitingForNetworkCommand(
                isShown
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.showWaitingForNetwork(isShown)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each call queues its own command while detached, so indices 2 and 5 are both delivered, in
     * that order, to the next view.
     */
    override fun notifyItemChanged(indexOf: Int) {
        val command =
            NotifyItemChangedCommand(
                indexOf
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.notifyItemChanged(indexOf)
        }

        viewCommands.afterApply(command)
    }

    /**
     * All five style methods share SELECTED_STYLE, so this replaces whatever style command was
     * queued before, whichever method created it.
     */
    override fun changeToEditStyle() {
        val command =
            ChangeToEditStyleCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.changeToEditStyle()
        }

        viewCommands.afterApply(command)
    }

    /**
     * changeToMultiSelectedStyle(3) followed by changeToSelectedStyle(true) leaves only the
     * selected-style command, with showEdit = true.
     */
    override fun changeToSelectedStyle(showEdit: Boolean) {
        val command =
            ChangeToSelectedStyleCommand(
                showEdit
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.changeToSelectedStyle(showEdit)
        }

        viewCommands.afterApply(command)
    }

    /**
     * count is stored in the command, and a later style call of any kind removes it from the
     * queue.
     */
    override fun changeToMultiSelectedStyle(count: Int) {
        val command =
            ChangeToMultiSelectedStyleCommand(
                count
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.changeToMultiSelectedStyle(count)
        }

        viewCommands.afterApply(command)
    }

    /**
     * isCalling goes to the view unchanged. Because of the shared tag, this default style also
     * displaces a pending read-only or edit style.
     */
    override fun changeToDefaultStyle(isCalling: Boolean) {
        val command =
            ChangeToDefaultStyleCommand(
                isCalling
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.changeToDefaultStyle(isCalling)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Under the shared tag, a read-only style issued last is the one a newly attached view
     * receives.
     */
    override fun changeToReadOnlyStyle() {
        val command =
            ChangeToReadOnlyStyleCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.changeToReadOnlyStyle()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The menu items are delivered once; a view attaching afterwards is not shown the menu again.
     */
    override fun showContextMenu(items: List<MenuData>) {
        val command =
            ShowContextMenuCommand(
                items
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.showContextMenu(items)
        }

        viewCommands.afterApply(command)
    }

    override fun hideKeyboard() {
        val command =
            HideKeyboardCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.hideKeyboard()
        }

        viewCommands.afterApply(command)
    }

    /**
     * usersCount is carried to the view once, and repeated calls while detached each queue a
     * separate request.
     */
    override fun requestSendConfirmation(usersCount: Int) {
        val command =
            RequestSendConfirmationCommand(
                usersCount
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.requestSendConfirmation(usersCount)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Only the latest activeState is kept, so a reattached view receives the most recent
     * send-button state.
     */
    override fun changeSendButtonState(activeState: Boolean) {
        val command =
            ChangeSendButtonStateCommand(
                activeState
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.changeSendButtonState(activeState)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Delivered once to the first view that receives it, then removed from the queue.
     */
    override fun showMicrophonePermissionDialog() {
        val command =
            ShowMicrophonePermissionDialogCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.showMicrophonePermissionDialog()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Shares SHOW_HIDE_REPLY with hideReply. showReply(p, false) then hideReply() leaves only the
     * hide, while hideReply() then showReply(q, true) leaves only the show holding q.
     */
    override fun showReply(post: Post, isParagraph: Boolean) {
        val command =
            ShowReplyCommand(
                post,
                isParagraph
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.showReply(post, isParagraph)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Removes any queued ShowReplyCommand through the shared tag, so a hidden reply is not brought
     * back on reattach.
     */
    override fun hideReply() {
        val command =
            HideReplyCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.hideReply()
        }

        viewCommands.afterApply(command)
    }

    /**
     * postNo is passed through unchanged, and each call produces exactly one delivered scroll.
     */
    override fun scrollTo(postNo: Int) {
        val command =
            ScrollToCommand(
                postNo
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.scrollTo(postNo)
        }

        viewCommands.afterApply(command)
    }

    override fun showFileOverSizeDialog() {
        val command =
            ShowFileOverSizeDialogCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.showFileOverSizeDialog()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Under the CALL_ICON tag, the call icon's queued state is whichever of show or hide came
     * last.
     */
    override fun showCallIcon() {
        val command =
            ShowCallIconCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.showCallIcon()
        }

        viewCommands.afterApply(command)
    }

    override fun hideCallIcon() {
        val command =
            HideCallIconCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.hideCallIcon()
        }

        viewCommands.afterApply(command)
    }

    /**
     * GROUP_CALL is a separate tag from CALL_ICON, so the group call and call icon states are kept
     * independently of each other.
     */
    override fun showGroupCall() {
        val command =
            ShowGroupCallCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.showGroupCall()
        }

        viewCommands.afterApply(command)
    }

    override fun hideGroupCall() {
        val command =
            HideGroupCallCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.hideGroupCall()
        }

        viewCommands.afterApply(command)
    }

    /**
     * A one-shot alert, removed once a view has received it.
     */
    override fun showPinnedMessagesLimitAlert() {
        val command =
            ShowPinnedMessagesLimitAlertCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.showPinnedMessagesLimitAlert()
        }

        viewCommands.afterApply(command)
    }

    override fun openSettings() {
        val command =
            OpenSettingsCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.openSettings()
        }

        viewCommands.afterApply(command)
    }

    /**
     * file and mimeType are stored together and delivered once.
     */
    override fun shareFile(file: File, mimeType: String) {
        val command =
            ShareFileCommand(
                file,
                mimeType
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.shareFile(file, mimeType)
        }

        viewCommands.afterApply(command)
    }

    override fun requestMediaPermissions() {
        val command =
            RequestMediaPermissionsCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.requestMediaPermissions()
        }

        viewCommands.afterApply(command)
    }

    /**
     * chatId reaches the view once and is not replayed after delivery.
     */
    override fun showEnterConfirmation(chatId: Int) {
        val command =
            ShowEnterConfirmationCommand(
                chatId
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.showEnterConfirmation(chatId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * All three flags are kept in one command, and a later call replaces the whole triple.
     */
    override fun renderBranchesStatus(isShown: Boolean, hasUnreads: Boolean, hasMentions: Boolean) {
        val command =
            RenderBranchesStatusCommand(
                isShown,
                hasUnreads,
                hasMentions
            )
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { view ->
            view.renderBranchesStatus(isShown, hasUnreads, hasMentions)
        }

        viewCommands.afterApply(command)
    }

    /**
    * ChatViewCommands
    */


    inner class ShowPostsCommand(
        val posts: List<PostItem>
    ) : ViewCommand<ChatView>(
        "showPosts",
        AddToEndSingleStrategy::class.java
    ) {
        /**
         * The view state calls apply when replaying a queued command to a view; it repeats the
         * original call with the stored arguments.
         */
        override fun apply(mvpView: ChatView) {
            mvpView.showPosts(posts)
        }
    }

    /**
     * The first constructor argument is the command's tag. Untagged commands use their method
     * name, and AddToEndSingleTagStrategy compares only this string.
     */
    inner class ClearInputCommand : ViewCommand<ChatView>(
        "clearInput",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.clearInput()
        }
    }

    inner class ScrollToBottomCommand(
        val smooth: Boolean
    ) : ViewCommand<ChatView>(
        "scrollToBottom",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.scrollToBottom(smooth)
        }
    }

    inner class ShowAttachDialogCommand : ViewCommand<ChatView>(
        "showAttachDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.showAttachDialog()
        }
    }

    inner class FillComplete2Command(
        val items: List<AutocompleteItem>
    ) : ViewCommand<ChatView>(
        "fillComplete2",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.fillComplete2(items)
        }
    }

    /**
     * Holds all three arguments so a replay repeats the call exactly, including a null pos.
     */
    inner class SetInputTextCommand(
        val text: String,
        val pos: Int?,
        val triggerListener: Boolean
    ) : ViewCommand<ChatView>(
        "setInputText",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.setInputText(text, pos, triggerListener)
        }
    }

    inner class HideCompleteCommand : ViewCommand<ChatView>(
        "hideComplete",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.hideComplete()
        }
    }

    inner class OpenSubtitleCommand : ViewCommand<ChatView>(
        "openSubtitle",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.openSubtitle()
        }
    }

    inner class CloseSubtitleCommand : ViewCommand<ChatView>(
        "closeSubtitle",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.closeSubtitle()
        }
    }

    inner class SetEditChatListenerCommand : ViewCommand<ChatView>(
        "setEditChatListener",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.setEditChatListener()
        }
    }

    /**
     * POLL_BUTTON here must equal the tag in the ChatView annotation and in
     * HideCreatePollButtonCommand; a different string would let show and hide both be queued.
     */
    inner class ShowCreatePollButtonCommand : ViewCommand<ChatView>(
        ChatView.POLL_BUTTON,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.showCreatePollButton()
        }
    }

    inner class HideCreatePollButtonCommand : ViewCommand<ChatView>(
        ChatView.POLL_BUTTON,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.hideCreatePollButton()
        }
    }

    inner class SetChatDataCommand(
        val model: ChatSimpleUiModel,
        val currentUserId: Int
    ) : ViewCommand<ChatView>(
        "setChatData",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.setChatData(model, currentUserId)
        }
    }

    inner class SetPmUserPresenceCommand(
        val presence: PresenceStatuses
    ) : ViewCommand<ChatView>(
        "setPmUserPresence",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.setPmUserPresence(presence)
        }
    }

    inner class SetLastPinCommand(
        val post: Post,
        val count: Int
    ) : ViewCommand<ChatView>(
        "setLastPin",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.setLastPin(post, count)
        }
    }

    inner class UpdateUICommand : ViewCommand<ChatView>(
        "updateUI",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.updateUI()
        }
    }

    inner class ShowProgressCommand(
        val show: Boolean
    ) : ViewCommand<ChatView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.showProgress(show)
        }
    }

    inner class OpenFileCommand(
        val file: File
    ) : ViewCommand<ChatView>(
        "openFile",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.openFile(file)
        }
    }

    inner class UpdateTypingCommand(
        val userNames: List<String>,
        val isPm: Boolean
    ) : ViewCommand<ChatView>(
        "updateTyping",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.updateTyping(userNames, isPm)
        }
    }

    inner class ShowWaitingForNetworkCommand(
        val isShown: Boolean
    ) : ViewCommand<ChatView>(
        "showWaitingForNetwork",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.showWaitingForNetwork(isShown)
        }
    }

    inner class NotifyItemChangedCommand(
        val indexOf: Int
    ) : ViewCommand<ChatView>(
        "notifyItemChanged",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.notifyItemChanged(indexOf)
        }
    }

    /**
     * The five style commands all pass SELECTED_STYLE, which is what makes them replace each other
     * in the queue.
     */
    inner class ChangeToEditStyleCommand : ViewCommand<ChatView>(
        ChatView.SELECTED_STYLE,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.changeToEditStyle()
        }
    }

    inner class ChangeToSelectedStyleCommand(
        val showEdit: Boolean
    ) : ViewCommand<ChatView>(
        ChatView.SELECTED_STYLE,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.changeToSelectedStyle(showEdit)
        }
    }

    inner class ChangeToMultiSelectedStyleCommand(
        val count: Int
    ) : ViewCommand<ChatView>(
        ChatView.SELECTED_STYLE,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.changeToMultiSelectedStyle(count)
        }
    }

    inner class ChangeToDefaultStyleCommand(
        val isCalling: Boolean
    ) : ViewCommand<ChatView>(
        ChatView.SELECTED_STYLE,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.changeToDefaultStyle(isCalling)
        }
    }

    inner class ChangeToReadOnlyStyleCommand : ViewCommand<ChatView>(
        ChatView.SELECTED_STYLE,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.changeToReadOnlyStyle()
        }
    }

    inner class ShowContextMenuCommand(
        val items: List<MenuData>
    ) : ViewCommand<ChatView>(
        "showContextMenu",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.showContextMenu(items)
        }
    }

    inner class HideKeyboardCommand : ViewCommand<ChatView>(
        "hideKeyboard",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.hideKeyboard()
        }
    }

    inner class RequestSendConfirmationCommand(
        val usersCount: Int
    ) : ViewCommand<ChatView>(
        "requestSendConfirmation",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.requestSendConfirmation(usersCount)
        }
    }

    inner class ChangeSendButtonStateCommand(
        val activeState: Boolean
    ) : ViewCommand<ChatView>(
        "changeSendButtonState",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.changeSendButtonState(activeState)
        }
    }

    inner class ShowMicrophonePermissionDialogCommand : ViewCommand<ChatView>(
        "showMicrophonePermissionDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.showMicrophonePermissionDialog()
        }
    }

    /**
     * Keeps post and isParagraph for replay and shares SHOW_HIDE_REPLY with HideReplyCommand.
     */
    inner class ShowReplyCommand(
        val post: Post,
        val isParagraph: Boolean
    ) : ViewCommand<ChatView>(
        ChatView.SHOW_HIDE_REPLY,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.showReply(post, isParagraph)
        }
    }

    inner class HideReplyCommand : ViewCommand<ChatView>(
        ChatView.SHOW_HIDE_REPLY,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.hideReply()
        }
    }

    inner class ScrollToCommand(
        val postNo: Int
    ) : ViewCommand<ChatView>(
        "scrollTo",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.scrollTo(postNo)
        }
    }

    inner class ShowFileOverSizeDialogCommand : ViewCommand<ChatView>(
        "showFileOverSizeDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.showFileOverSizeDialog()
        }
    }

    /**
     * The call icon and group call commands come in show/hide pairs, each pair under its own tag.
     */
    inner class ShowCallIconCommand: ViewCommand<ChatView>(
        ChatView.CALL_ICON,
        AddToEndSingleTagStrategy::class.java
    ){
        override fun apply(mvpView: ChatView) {
            mvpView.showCallIcon()
        }
    }

    inner class HideCallIconCommand: ViewCommand<ChatView>(
        ChatView.CALL_ICON,
        AddToEndSingleTagStrategy::class.java
    ){
        override fun apply(mvpView: ChatView) {
            mvpView.hideCallIcon()
        }
    }

    inner class ShowGroupCallCommand: ViewCommand<ChatView>(
        ChatView.GROUP_CALL,
        AddToEndSingleTagStrategy::class.java
    ){
        override fun apply(mvpView: ChatView) {
            mvpView.showGroupCall()
        }
    }

    inner class HideGroupCallCommand: ViewCommand<ChatView>(
        ChatView.GROUP_CALL,
        AddToEndSingleTagStrategy::class.java
    ){
        override fun apply(mvpView: ChatView) {
            mvpView.hideGroupCall()
        }
    }

    inner class ShowPinnedMessagesLimitAlertCommand : ViewCommand<ChatView>(
        "showPinnedMessagesLimitAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.showPinnedMessagesLimitAlert()
        }
    }

    inner class OpenSettingsCommand : ViewCommand<ChatView>(
        "openSettings",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.openSettings()
        }
    }

    inner class ShareFileCommand(
        val file: File,
        val mimeType: String
    ) : ViewCommand<ChatView>(
        "shareFile",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.shareFile(file, mimeType)
        }
    }

    inner class RequestMediaPermissionsCommand : ViewCommand<ChatView>(
        "requestMediaPermissions",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.requestMediaPermissions()
        }
    }

    /**
     * chatId is stored so a delivery that waits for a view still uses the id passed at call time.
     */
    inner class ShowEnterConfirmationCommand(
        val chatId : Int
    ) : ViewCommand<ChatView>(
        "showEnterConfirmation",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.showEnterConfirmation(chatId)
        }
    }

    /**
     * Carries all three flags so a replay restores the full branch status in one call.
     */
    inner class RenderBranchesStatusCommand(
        val isShown: Boolean,
        val hasUnreads: Boolean,
        val hasMentions: Boolean,
    ) : ViewCommand<ChatView>(
        "renderBranchesStatus",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: ChatView) {
            mvpView.renderBranchesStatus(isShown, hasUnreads, hasMentions)
        }
    }
}
