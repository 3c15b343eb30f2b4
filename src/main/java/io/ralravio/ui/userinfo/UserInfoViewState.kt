/*
 * Stands in for UserInfoView inside the presenter: each call becomes a command object that is
 * recorded in viewCommands and then forwarded to every attached view. Recorded commands are
 * replayed when a view attaches later, so the screen can be restored without the presenter calling
 * again. All commands use AddToEndSingleStrategy, so the queue holds at most one command per
 * class, the newest replacing any older one. The order in each method, recording before checking
 * for views, is what keeps calls made while detached.
 */
package io.ralravio.ui.userinfo

import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.menu.MenuData
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `UserInfoView$$State` : MvpViewState<UserInfoView>(), UserInfoView {
    override fun showTabs(showInfoTab: Boolean) {
        val command = ShowTabsCommand(showInfoTab)
        // Recording happens before the view check, so a call made while no view is attached is
        // still queued for replay.
        viewCommands.beforeApply(command)
        // With no views attached the method stops here, skipping delivery and afterApply.
        if (hasNotView()) return
        views.forEach { it.showTabs(showInfoTab) }
        // afterApply is reached only after the call has gone to the attached views.
        viewCommands.afterApply(command)
    }

    override fun showContextMenu(menuData: List<MenuData>) {
        val command = ShowContextMenuCommand(menuData)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showContextMenu(menuData) }
        viewCommands.afterApply(command)
    }

    override fun showNameAndDescription(user: RalravioUser) {
        val command = ShowNameAndDescriptionCommand(user)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showNameAndDescription(user) }
        viewCommands.afterApply(command)
    }

    override fun showAvatar(path: String) {
        val command = ShowAvatarCommand(path)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAvatar(path) }
        viewCommands.afterApply(command)
    }

    override fun showPresence(info: PresenceInfo?, currentLang: String) {
        val command = ShowPresenceCommand(info, currentLang)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPresence(info, currentLang) }
        viewCommands.afterApply(command)
    }

    override fun showNewMessageButton() {
        // The command has no arguments, so repeated calls collapse to a single queued entry.
        val command = ShowNewMessageButtonCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showNewMessageButton() }
        viewCommands.afterApply(command)
    }

    override fun showRichStatus(markup: List<TextParsed>) {
        val command = ShowRichStatusCommand(markup)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showRichStatus(markup) }
        viewCommands.afterApply(command)
    }

    /**
     * Carries the menu items so a replay shows the same menu; the tag names the view method it
     * stands for.
     */
    inner class ShowContextMenuCommand(
        val menuData: List<MenuData>
    ) : ViewCommand<UserInfoView>("showContextMenu", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UserInfoView) {
            mvpView.showContextMenu(menuData)
        }
    }

    /**
     * A newer showTabs call replaces this one in the queue, so only the latest flag is replayed.
     */
    inner class ShowTabsCommand(
        val showInfoTab: Boolean
    ) : ViewCommand<UserInfoView>("showTabs", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UserInfoView) {
            mvpView.showTabs(showInfoTab)
        }
    }

    /**
     * Holds the parsed status markup from the latest status request for replay.
     */
    inner class ShowRichStatusCommand(
        val markup: List<TextParsed>
    ) : ViewCommand<UserInfoView>("showRichStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UserInfoView) {
            mvpView.showRichStatus(markup)
        }
    }

    inner class ShowNewMessageButtonCommand : ViewCommand<UserInfoView>(
        "showNewMessageButton", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: UserInfoView) {
            mvpView.showNewMessageButton()
        }
    }

    /**
     * info may be null and is replayed as null, as in the original call.
     */
    inner class ShowPresenceCommand(
        val info: PresenceInfo?,
        val currentLang: String
    ) : ViewCommand<UserInfoView>(
        "showPresence", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: UserInfoView) {
            mvpView.showPresence(info, currentLang)
        }
    }

    /**
     * Holds the thumbnail url chosen by the presenter.
     */
    inner class ShowAvatarCommand(
        val path: String
    ) : ViewCommand<UserInfoView>(
        "showAvatar", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: UserInfoView) {
            mvpView.showAvatar(path)
        }
    }

    /**
     * Holds the user passed in, so a replay shows that user as it was when the call was made.
     */
    inner class ShowNameAndDescriptionCommand(
        val user: RalravioUser
    ) : ViewCommand<UserInfoView>(
        "showNameAndDescription", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: UserInfoView) {
            mvpView.showNameAndDescription(user)
        }
    }
}
