/*
 * Records every call the presenter makes on ProfileSettingsView as a command and forwards it to
 * all attached views, so a view that attaches later, or reattaches after being recreated, gets the
 * commands kept in viewCommands replayed. Each method keeps the same order: build the command, let
 * its strategy update the queue through beforeApply, return early if no view is attached, call
 * every view, then afterApply. The queue is updated before the early return, so calls made while
 * detached are not lost. Most commands use AddToEndSingleStrategy, keeping only the latest call of
 * each command class, while the loading pair shares a tag instead.
 */
package io.ralravio.ui.profile.settings

import io.ralravio.core.model.presence.PresenceInfo
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

class `ProfileSettingsView$$State` : MvpViewState<ProfileSettingsView>(), ProfileSettingsView {

    /**
     * The tag given to ViewCommand is the method name; under AddToEndSingleStrategy a new
     * ShowAvatarCommand drops any earlier one, so only the last URL is replayed.
     */
    inner class ShowAvatarCommand(val s: String) :
        ViewCommand<ProfileSettingsView>("showAvatar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.showAvatar(s)
        }
    }

    override fun showAvatar(s: String) {
        val command = ShowAvatarCommand(s)
        // beforeApply runs even with no view attached, so the command is queued for replay at the
        // next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        // views may hold several attached instances, and each receives the same argument.
        views.forEach {
            it.showAvatar(s)
        }
        // afterApply lets the strategy act after delivery; AddToEndSingleStrategy leaves the
        // queued command in place.
        viewCommands.afterApply(command)
    }

    inner class ShowNameCommand(val name: String?) :
        ViewCommand<ProfileSettingsView>("showName", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.showName(name)
        }
    }

    override fun showName(name: String?) {
        val command = ShowNameCommand(name)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showName(name)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowNicknameCommand(val nickname: String?) :
        ViewCommand<ProfileSettingsView>("showNickname", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.showNickname(nickname)
        }
    }

    override fun showNickname(nickname: String?) {
        val command = ShowNicknameCommand(nickname)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showNickname(nickname)
        }
        viewCommands.afterApply(command)
    }

    /**
     * presence may be null when the presenter finds no entry for the current user, and that null
     * is queued and replayed like any other value.
     */
    inner class ShowPresenceCommand(val presence: PresenceInfo?) :
        ViewCommand<ProfileSettingsView>("showPresence", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.showPresence(presence)
        }
    }

    override fun showPresence(presence: PresenceInfo?) {
        val command = ShowPresenceCommand(presence)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showPresence(presence)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowEmailCommand(val email: String) :
        ViewCommand<ProfileSettingsView>("showEmail", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.showEmail(email)
        }
    }

    override fun showEmail(email: String) {
        val command = ShowEmailCommand(email)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showEmail(email)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both arguments travel in one command, so a later call replaces the number and the flag
     * together.
     */
    inner class ShowPhoneNumberCommand(val number: String?, val twoStepEnabled: Boolean) :
        ViewCommand<ProfileSettingsView>("showPhoneNumber", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.showPhoneNumber(number, twoStepEnabled)
        }
    }

    override fun showPhoneNumber(number: String?, twoStepEnabled: Boolean) {
        val command = ShowPhoneNumberCommand(number, twoStepEnabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showPhoneNumber(number, twoStepEnabled)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Enable and disable are separate command classes, so each keeps its own latest value; the
     * presenter sets both on every load, and replay restores both.
     */
    inner class ShowEnableTwoStepCommand(val show: Boolean) :
        ViewCommand<ProfileSettingsView>("showEnableTwoStep", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.showEnableTwoStep(show)
        }
    }

    override fun showEnableTwoStep(show: Boolean) {
        val command = ShowEnableTwoStepCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showEnableTwoStep(show)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowDisableTwoStepCommand(val show: Boolean) :
        ViewCommand<ProfileSettingsView>("showDisableTwoStep", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.showDisableTwoStep(show)
        }
    }

    override fun showDisableTwoStep(show: Boolean) {
        val command = ShowDisableTwoStepCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showDisableTwoStep(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * emailConfirmed receives the presenter's email != null result.
     */
    inner class ShowPasswordChangeOrSetNewOrHideAllCommand(
        val hasPassword: Boolean,
        val emailConfirmed: Boolean
    ) :
        ViewCommand<ProfileSettingsView>(
            "showPasswordChangeOrSetNewOrHideAll",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.showPasswordChangeOrSetNewOrHideAll(hasPassword, emailConfirmed)
        }
    }

    override fun showPasswordChangeOrSetNewOrHideAll(hasPassword: Boolean, emailConfirmed: Boolean) {
        val command = ShowPasswordChangeOrSetNewOrHideAllCommand(hasPassword, emailConfirmed)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showPasswordChangeOrSetNewOrHideAll(hasPassword, emailConfirmed)
        }
        viewCommands.afterApply(command)
    }

    /**
     * ShowLoadingCommand and HideLoadingCommand share the tag loading under
     * AddToEndSingleTagStrategy, so queuing either removes the other and replay restores only the
     * latest loading state; for example, show followed by hide leaves just the hide command.
     */
    inner class ShowLoadingCommand() :
        ViewCommand<ProfileSettingsView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.showLoading()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showLoading()
        }
        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand() :
        ViewCommand<ProfileSettingsView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.hideLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.hideLoading()
        }
        viewCommands.afterApply(command)
    }

}
