/*
 * Records every ChatsView call as a Moxy command so the presenter can address the screen whether
 * or not one is attached. Each override builds a command holding its arguments and passes it to
 * viewCommands.beforeApply so the command's strategy can update the replay queue. It then forwards
 * the call to every attached view and finally calls afterApply. With no view attached the method
 * stops after beforeApply, leaving the command queued for Moxy to replay when a view attaches.
 * AddToEndSingleStrategy commands keep only their newest instance for replay, while
 * OneExecutionStateStrategy commands are dropped once delivered.
 */
package io.ralravio.ui.chats

import io.ralravio.core.model.chat.OrgItem
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.presentation.menu.MenuData
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Acts as a ChatsView itself, so the presenter calls it like a view. Each command's strategy class
 * mirrors the annotation on the matching ChatsView method, and changing one without the other
 * makes replay differ from what the interface declares.
 */
class `ChatsView$$State` : MvpViewState<ChatsView>(), ChatsView {

    override fun showChats(data: List<Any>) {
        val command = ShowChatsCommand(data)
        // beforeApply runs before the attached-view check so the command is queued even with no
        // view. Under AddToEndSingleStrategy it also removes any earlier showChats command, so
        // three calls made while detached leave only the third list to replay.
        viewCommands.beforeApply(command)

        // With no attached view the method returns here, so afterApply is skipped and the command
        // simply waits in the queue for the next attach.
        if (hasNotView()) {
            return
        }

        // No copy is made, so every view and the stored command share the same list object the
        // caller passed in.
        views.forEach {
            it.showChats(data)
        }

        // For AddToEndSingleStrategy afterApply leaves the command queued, so a view attaching
        // later still receives the latest chat list.
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the argument so apply can repeat the call on a view that attaches after the original
     * call.
     */
    inner class ShowChatsCommand(data: List<Any>) :
        ViewCommand<ChatsView>("showChats", AddToEndSingleStrategy::class.java) {
        val data: List<Any> = data


        override fun apply(mvpView: ChatsView) {
            mvpView.showChats(data)
        }
    }


    /**
     * Same record-then-forward sequence as showChats, and only the newest organization list stays
     * queued.
     */
    override fun showOrgs(orgsList: List<OrgItem>) {
        val command = ShowOrgsCommand(orgsList)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showOrgs(orgsList)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowOrgsCommand(orgsList: List<OrgItem>) :
        ViewCommand<ChatsView>("showOrgs", AddToEndSingleStrategy::class.java) {
        val orgsList: List<OrgItem> = orgsList


        override fun apply(mvpView: ChatsView) {
            mvpView.showOrgs(orgsList)
        }
    }


    /**
     * This command uses OneExecutionStateStrategy. When a view is attached, afterApply removes the
     * command right after delivery, so a view attaching later is not sent this flag again. If no
     * view is attached, the early return keeps the command queued until one attaches, and it is
     * then delivered once.
     */
    override fun showLoading(b: Boolean) {
        val command = ShowLoadingCommand(b)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showLoading(b)
        }

        // Removal for one-execution commands happens here, which is why skipping this step on the
        // early return keeps an undelivered command alive.
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand(b: Boolean) :
        ViewCommand<ChatsView>("showLoading", OneExecutionStateStrategy::class.java) {
        val b: Boolean = b


        override fun apply(mvpView: ChatsView) {
            mvpView.showLoading(b)
        }
    }


    /**
     * The newest avatar URL replaces earlier ones in the queue, so a reattached view loads only
     * the last URL passed.
     */
    override fun loadAppBarAvatar(url: RalravioUrl) {
        val command = LoadAppBarAvatarCommand(url)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.loadAppBarAvatar(url)
        }

        viewCommands.afterApply(command)
    }

    inner class LoadAppBarAvatarCommand(url: RalravioUrl) :
        ViewCommand<ChatsView>("loadAppBarAvatar", AddToEndSingleStrategy::class.java) {
        val url: RalravioUrl = url


        override fun apply(mvpView: ChatsView) {
            mvpView.loadAppBarAvatar(url)
        }
    }


    /**
     * The count goes through unchanged with no range check, so zero or negative values reach the
     * view as given and are replayed that way.
     */
    override fun setMentionsCount(count: Int) {
        val command = SetMentionsCountCommand(count)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setMentionsCount(count)
        }

        viewCommands.afterApply(command)
    }

    inner class SetMentionsCountCommand(count: Int) :
        ViewCommand<ChatsView>("setMentionsCount", AddToEndSingleStrategy::class.java) {
        val count: Int = count


        override fun apply(mvpView: ChatsView) {
            mvpView.setMentionsCount(count)
        }
    }


    /**
     * Like setMentionsCount, only the most recent expiredCount is kept for replay.
     */
    override fun setRemindersCount(expiredCount: Int) {
        val command = SetRemindersCountCommand(expiredCount)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setRemindersCount(expiredCount)
        }

        viewCommands.afterApply(command)
    }

    inner class SetRemindersCountCommand(expiredCount: Int) :
        ViewCommand<ChatsView>("setRemindersCount", AddToEndSingleStrategy::class.java) {
        val expiredCount: Int = expiredCount


        override fun apply(mvpView: ChatsView) {
            mvpView.setRemindersCount(expiredCount)
        }
    }


    /**
     * The last presence value set is the one a newly attached view receives.
     */
    override fun setCurUserPresence(presence: PresenceStatuses) {
        val command = SetCurUserPresenceCommand(presence)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setCurUserPresence(presence)
        }

        viewCommands.afterApply(command)
    }

    inner class SetCurUserPresenceCommand(presence: PresenceStatuses) :
        ViewCommand<ChatsView>("setCurUserPresence", AddToEndSingleStrategy::class.java) {
        val presence: PresenceStatuses = presence


        override fun apply(mvpView: ChatsView) {
            mvpView.setCurUserPresence(presence)
        }
    }


    /**
     * This command carries no arguments. Because it is one-execution, each call made while
     * detached is queued separately, so two calls before attach mean two updateUI calls on attach.
     */
    override fun updateUI() {
        val command = UpdateUICommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.updateUI()
        }

        viewCommands.afterApply(command)
    }

    inner class UpdateUICommand :
        ViewCommand<ChatsView>("updateUI", OneExecutionStateStrategy::class.java) {


        override fun apply(mvpView: ChatsView) {
            mvpView.updateUI()
        }
    }


    /**
     * orgAvatar may be null, and the null is stored and forwarded unchanged, replacing any earlier
     * non-null image in the queue.
     */
    override fun setAppBarOrgImage(orgAvatar: RalravioUrl?) {
        val command = SetAppBarOrgImageCommand(orgAvatar)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setAppBarOrgImage(orgAvatar)
        }

        viewCommands.afterApply(command)
    }

    inner class SetAppBarOrgImageCommand(orgAvatar: RalravioUrl?) :
        ViewCommand<ChatsView>("setAppBarOrgImage", AddToEndSingleStrategy::class.java) {
        val orgAvatar: RalravioUrl? = orgAvatar


        override fun apply(mvpView: ChatsView) {
            mvpView.setAppBarOrgImage(orgAvatar)
        }
    }


    /**
     * The latest visibility flag wins, so after true then false a reattached view sees false.
     */
    override fun showOrganizationsVisibility(showOrganization: Boolean) {
        val command = ShowOrganizationsVisibilityCommand(showOrganization)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showOrganizationsVisibility(showOrganization)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowOrganizationsVisibilityCommand(showOrganization: Boolean) :
        ViewCommand<ChatsView>("showOrganizationsVisibility", AddToEndSingleStrategy::class.java) {
        val showOrganization: Boolean = showOrganization


        override fun apply(mvpView: ChatsView) {
            mvpView.showOrganizationsVisibility(showOrganization)
        }
    }


    /**
     * This command is one-execution, so a menu delivered once is not shown again when a view
     * reattaches. A menu requested while detached is shown once on attach.
     */
    override fun showChatMenu(menuForChat: List<MenuData>) {
        val command = ShowChatMenuCommand(menuForChat)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showChatMenu(menuForChat)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowChatMenuCommand(menuForChat: List<MenuData>) :
        ViewCommand<ChatsView>("showChatMenu", OneExecutionStateStrategy::class.java) {
        val menuForChat: List<MenuData> = menuForChat


        override fun apply(mvpView: ChatsView) {
            mvpView.showChatMenu(menuForChat)
        }
    }


    /**
     * The leave dialog, scrollToTop, the microphone permission dialog and openSettings all use
     * OneExecutionStateStrategy and follow the same deliver-once rule as showChatMenu.
     */
    override fun showLeaveChatDialog() {
        val command = ShowLeaveChatDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showLeaveChatDialog()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowLeaveChatDialogCommand :
        ViewCommand<ChatsView>("showLeaveChatDialog", OneExecutionStateStrategy::class.java) {


        override fun apply(mvpView: ChatsView) {
            mvpView.showLeaveChatDialog()
        }
    }


    override fun scrollToTop() {
        val command = ScrollToTopCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.scrollToTop()
        }

        viewCommands.afterApply(command)
    }

    inner class ScrollToTopCommand :
        ViewCommand<ChatsView>("scrollToTop", OneExecutionStateStrategy::class.java) {


        override fun apply(mvpView: ChatsView) {
            mvpView.scrollToTop()
        }
    }


    /**
     * The calls icon flag is state-like and is kept for replay, with only the latest hasCalls
     * value surviving.
     */
    override fun showCallsAppBarIcon(hasCalls: Boolean) {
        val command = ShowCallsAppBarIconCommand(hasCalls)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showCallsAppBarIcon(hasCalls)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowCallsAppBarIconCommand(hasCalls: Boolean) :
        ViewCommand<ChatsView>("showCallsAppBarIcon", AddToEndSingleStrategy::class.java) {
        val hasCalls: Boolean = hasCalls


        override fun apply(mvpView: ChatsView) {
            mvpView.showCallsAppBarIcon(hasCalls)
        }
    }


    override fun showMicrophonePermissionDialog() {
        val command = ShowMicrophonePermissionDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showMicrophonePermissionDialog()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowMicrophonePermissionDialogCommand :
        ViewCommand<ChatsView>("showMicrophonePermissionDialog", OneExecutionStateStrategy::class.java) {


        override fun apply(mvpView: ChatsView) {
            mvpView.showMicrophonePermissionDialog()
        }
    }


    override fun openSettings() {
        val command = OpenSettingsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.openSettings()
        }

        viewCommands.afterApply(command)
    }

    inner class OpenSettingsCommand :
        ViewCommand<ChatsView>("openSettings", OneExecutionStateStrategy::class.java) {


        override fun apply(mvpView: ChatsView) {
            mvpView.openSettings()
        }
    }


    /**
     * The set is stored by reference. An empty set is forwarded and replayed like any other value
     * and replaces a previous non-empty selection.
     */
    override fun renderTags(selectedTags: Set<String>) {
        val command = RenderTagsCommand(selectedTags)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.renderTags(selectedTags)
        }

        viewCommands.afterApply(command)
    }

    inner class RenderTagsCommand(selectedTags: Set<String>) :
        ViewCommand<ChatsView>("renderTags", AddToEndSingleStrategy::class.java) {
        val selectedTags: Set<String> = selectedTags


        override fun apply(mvpView: ChatsView) {
            mvpView.renderTags(selectedTags)
        }
    }


    /**
     * Only the latest flag is kept, so if the last call passed true, a view attaching while it is
     * still pending sees the waiting state.
     */
    override fun showWaitingForNetwork(show: Boolean) {
        val command = ShowWaitingForNetworkCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showWaitingForNetwork(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the flag for replay and replaces any earlier ShowWaitingForNetworkCommand in the
     * queue.
     */
    inner class ShowWaitingForNetworkCommand(show: Boolean) :
        ViewCommand<ChatsView>("showWaitingForNetwork", AddToEndSingleStrategy::class.java) {
        val show: Boolean = show


        override fun apply(mvpView: ChatsView) {
            mvpView.showWaitingForNetwork(show)
        }
    }

}
