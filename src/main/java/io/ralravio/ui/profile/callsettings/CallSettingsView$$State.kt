/*
 * Buffers call settings view calls as Moxy commands and forwards each one to every attached view.
 * The mixer state and the loading state are queued separately, so a view that attaches later
 * receives the last value of each.
 */
package io.ralravio.ui.profile.callsettings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

class `CallSettingsView$$State` : MvpViewState<CallSettingsView>(), CallSettingsView {

    override fun setMixerChecked(booleanKey: Boolean) {
        val command = SetMixerCheckedCommand(booleanKey)
        // The command is queued before the no-view check, so a value pushed while detached still
        // reaches the next attached view.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setMixerChecked(booleanKey)
        }

        viewCommands.afterApply(command)
    }

    /**
     * showLoading and hideLoading come from BaseView, since CallSettingsView declares only the
     * mixer method.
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

    inner class SetMixerCheckedCommand(val booleanKey: Boolean) :
        ViewCommand<CallSettingsView>("setMixerChecked", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CallSettingsView) {
            mvpView.setMixerChecked(booleanKey)
        }
    }

    inner class ShowLoadingCommand :
        ViewCommand<CallSettingsView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: CallSettingsView) {
            mvpView.showLoading()
        }
    }

    inner class HideLoadingCommand :
        ViewCommand<CallSettingsView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: CallSettingsView) {
            mvpView.hideLoading()
        }
    }
}
