/*
 * Turns every view call into a Moxy command so that a view attached later, or reattached, gets the
 * right calls replayed. Each method builds its command and lets viewCommands.beforeApply file it
 * under that command's strategy. If a view is attached, it forwards the call to every attached
 * view and then calls afterApply. AddToEndSingle keeps only the latest command of its kind, and
 * AddToEndSingleTag lets the newest command with a tag replace the others sharing it. OneExecution
 * commands are kept only until a view has run them once.
 */
package io.ralravio.ui.profile.notificationsandsound

import io.ralravio.core.data.profile.UserSettings
import io.ralravio.core.presentation.menu.MenuData
import java.time.OffsetDateTime
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `NotificationsAndSoundView$$State` :
    MvpViewState<NotificationsAndSoundView>(),
    NotificationsAndSoundView {

    /**
     * Carries the settings so a replay redraws the latest values; a newer showSettings replaces an
     * older queued one.
     */
    inner class ShowSettingsCommand(
        val settings: UserSettings
    ) : ViewCommand<NotificationsAndSoundView>("showSettings", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NotificationsAndSoundView?) {
            mvpView?.showSettings(settings)
        }
    }

    override fun showSettings(settings: UserSettings) {
        val command = ShowSettingsCommand(settings)
        viewCommands.beforeApply(command)
        // With no view attached, the command stays in the queue filed by beforeApply and runs when
        // a view attaches.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showSettings(settings)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A menu is shown once: if it was queued while detached, it appears on the next attach, and
     * afterApply then drops it.
     */
    inner class ShowContextMenuForDndStatusCommand(
        val items: List<MenuData>
    ) : ViewCommand<NotificationsAndSoundView>(
        "showContextMenuForDndStatus",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: NotificationsAndSoundView?) {
            mvpView?.showContextMenuForDndStatus(items)
        }
    }

    override fun showContextMenuForDndStatus(items: List<MenuData>) {
        val command = ShowContextMenuForDndStatusCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showContextMenuForDndStatus(items)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndSingle, so a reattached view gets the last polled end time, null
     * included.
     */
    inner class ShowDndStatusCommand(
        val until: OffsetDateTime?
    ) : ViewCommand<NotificationsAndSoundView>("showDndStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NotificationsAndSoundView?) {
            mvpView?.showDndStatus(until)
        }
    }

    override fun showDndStatus(until: OffsetDateTime?) {
        val command = ShowDndStatusCommand(until)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showDndStatus(until)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowContextMenuForNotificationsDelayCommand(
        val items: List<MenuData>
    ) : ViewCommand<NotificationsAndSoundView>(
        "showContextMenuForNotificationsDelay",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: NotificationsAndSoundView?) {
            mvpView?.showContextMenuForNotificationsDelay(items)
        }
    }

    override fun showContextMenuForNotificationsDelay(items: List<MenuData>) {
        val command = ShowContextMenuForNotificationsDelayCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showContextMenuForNotificationsDelay(items)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Shares the loader tag with HideLoaderCommand, so only the newer of the two survives. For
     * example, showLoader then hideLoader while detached leaves only the hide to replay.
     */
    inner class ShowLoaderCommand :
        ViewCommand<NotificationsAndSoundView>("loader", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: NotificationsAndSoundView?) {
            mvpView?.showLoader()
        }
    }

    override fun showLoader() {
        val command = ShowLoaderCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showLoader()
        }
        viewCommands.afterApply(command)
    }

    inner class HideLoaderCommand :
        ViewCommand<NotificationsAndSoundView>("loader", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: NotificationsAndSoundView?) {
            mvpView?.hideLoader()
        }
    }

    override fun hideLoader() {
        val command = HideLoaderCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideLoader()
        }
        viewCommands.afterApply(command)
    }

    /**
     * showLoading and hideLoading follow the same pattern under their own loading tag;
     * NotificationsAndSoundPresenter never calls them.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showLoading()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand :
        ViewCommand<NotificationsAndSoundView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: NotificationsAndSoundView?) {
            mvpView?.showLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideLoading()
        }
        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand :
        ViewCommand<NotificationsAndSoundView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: NotificationsAndSoundView?) {
            mvpView?.hideLoading()
        }
    }
}
