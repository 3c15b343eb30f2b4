/*
 * Implements ProfileView as the Moxy view state that every presenter viewState call goes through.
 * Each method wraps its arguments in a command and lets the command queue's strategy record or
 * drop it. It then forwards the call to each attached view and lets the strategy finish. A newly
 * attached view is replayed from that queue. The inner command classes hold the arguments and the
 * strategy class, and their apply() repeats the original call on a given view.
 */
package io.ralravio.ui.profile.profile

import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.presence.PresenceInfo
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class ProfileViewState : MvpViewState<ProfileView>(), ProfileView {

    /**
     * The same pattern holds for every method below. beforeApply runs first, so the command is
     * queued even when no view is attached; in that case the method stops and the command waits
     * for replay. For example, showAvatar("a") then showAvatar("b") while detached leaves only the
     * "b" command, so the next view receives just "b".
     */
    override fun showAvatar(url: String) {
        val showAvatarCommand = ShowAvatarCommand(url)
        viewCommands.beforeApply(showAvatarCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showAvatar(url) }

        // afterApply runs only after delivery. For one-execution commands this is the step that
        // takes the command out of the queue, so it is not shown again.
        viewCommands.afterApply(showAvatarCommand)
    }

    override fun showName(name: String?) {
        val showNameCommand = ShowNameCommand(name)
        viewCommands.beforeApply(showNameCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showName(name) }

        viewCommands.afterApply(showNameCommand)
    }

    override fun showNickname(nickname: String?) {
        val showNicknameCommand = ShowNicknameCommand(nickname)
        viewCommands.beforeApply(showNicknameCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showNickname(nickname) }

        viewCommands.afterApply(showNicknameCommand)
    }

    override fun showMenus(items: List<ProfileItem>) {
        val showMenusCommand = ShowMenusCommand(items)
        viewCommands.beforeApply(showMenusCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showMenus(items) }

        viewCommands.afterApply(showMenusCommand)
    }

    /**
     * openURL is one-execution. If it is called while no view is attached, the command stays
     * queued, runs once on the next attach and is then removed.
     */
    override fun openURL(privacyLink: String) {
        val openUrlCommand = OpenURLCommand(privacyLink)
        viewCommands.beforeApply(openUrlCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { it.openURL(privacyLink) }

        viewCommands.afterApply(openUrlCommand)
    }

    override fun showPresence(presence: PresenceInfo?) {
        val showPresenceCommand = ShowPresenceCommand(presence)
        viewCommands.beforeApply(showPresenceCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showPresence(presence) }

        viewCommands.afterApply(showPresenceCommand)
    }

    override fun showRichStatus(markup: List<TextParsed>) {
        val showRichStatusMenuCommand = ShowRichStatusCommand(markup)
        viewCommands.beforeApply(showRichStatusMenuCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showRichStatus(markup) }

        viewCommands.afterApply(showRichStatusMenuCommand)
    }

    override fun showConfirmLogout() {
        val showConfirmLogoutCommand = ShowConfirmLogoutCommand()
        viewCommands.beforeApply(showConfirmLogoutCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showConfirmLogout() }

        viewCommands.afterApply(showConfirmLogoutCommand)
    }

    override fun openTermsWebPage(link: String) {
        val openTermsWebPageCommand = OpenTermsWebPageCommand(link)
        viewCommands.beforeApply(openTermsWebPageCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { it.openTermsWebPage(link) }

        viewCommands.afterApply(openTermsWebPageCommand)
    }

    override fun openPrivacyWebPage(link: String) {
        val openPrivacyWebPageCommand = OpenPrivacyWebPageCommand(link)
        viewCommands.beforeApply(openPrivacyWebPageCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { it.openPrivacyWebPage(link) }

        viewCommands.afterApply(openPrivacyWebPageCommand)
    }

    /**
     * showLoading and hideLoading override members from the base view, and both go through the
     * shared "loading" tag described on the commands below.
     */
    override fun showLoading() {
        val showLoadingCommand = ShowLoadingCommand()
        viewCommands.beforeApply(showLoadingCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showLoading() }

        viewCommands.afterApply(showLoadingCommand)
    }

    override fun hideLoading() {
        val hideLoadingCommand = HideLoadingCommand()
        viewCommands.beforeApply(hideLoadingCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideLoading() }

        viewCommands.afterApply(hideLoadingCommand)
    }

    /**
     * The first constructor argument is the command's tag and the second its strategy class.
     * AddToEndSingleStrategy removes earlier queued commands of the same class, so at most one
     * ShowAvatarCommand stays queued.
     */
    inner class ShowAvatarCommand(
        @JvmField
        val url: String
    ) : ViewCommand<ProfileView>("showAvatar", AddToEndSingleStrategy::class.java) {
        /**
         * Replays the stored argument to a view that attaches after the original call.
         */
        override fun apply(mvpView: ProfileView) {
            mvpView.showAvatar(url)
        }
    }

    inner class ShowNameCommand(
        @JvmField
        val name: String?
    ) : ViewCommand<ProfileView>("showName", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showName(name)
        }
    }

    inner class ShowNicknameCommand(
        @JvmField
        val nickname: String?
    ) : ViewCommand<ProfileView>("showNickname", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showNickname(nickname)
        }
    }

    inner class ShowMenusCommand(
        @JvmField
        val items: List<ProfileItem>
    ) : ViewCommand<ProfileView>("showMenus", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showMenus(items)
        }
    }

    inner class OpenURLCommand(
        @JvmField
        val privacyLink: String
    ) : ViewCommand<ProfileView>("openURL", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.openURL(privacyLink)
        }
    }

    inner class ShowPresenceCommand(
        @JvmField
        val presence: PresenceInfo?
    ) : ViewCommand<ProfileView>("showPresence", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showPresence(presence)
        }
    }

    inner class ShowRichStatusCommand(
        @JvmField
        val markup: List<TextParsed>
    ) : ViewCommand<ProfileView>("showRichStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showRichStatus(markup)
        }
    }

    /**
     * Has no arguments. Being one-execution, a queued confirmation dialog appears at most once.
     */
    inner class ShowConfirmLogoutCommand :
        ViewCommand<ProfileView>("showConfirmLogout", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showConfirmLogout()
        }
    }

    inner class OpenTermsWebPageCommand(
        @JvmField
        val link: String
    ) : ViewCommand<ProfileView>("openTermsWebPage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.openTermsWebPage(link)
        }
    }

    inner class OpenPrivacyWebPageCommand(
        @JvmField
        val link: String
    ) : ViewCommand<ProfileView>("openPrivacyWebPage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.openPrivacyWebPage(link)
        }
    }

    /**
     * ShowLoadingCommand and HideLoadingCommand share the tag "loading", and the tag strategy
     * matches on that tag, not the class. For example, calling showLoading then hideLoading while
     * detached leaves only HideLoadingCommand to replay.
     */
    inner class ShowLoadingCommand :
        ViewCommand<ProfileView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showLoading()
        }
    }

    inner class HideLoadingCommand :
        ViewCommand<ProfileView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.hideLoading()
        }
    }
}
