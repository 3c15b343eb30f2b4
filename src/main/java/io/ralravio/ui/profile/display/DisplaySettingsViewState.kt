/*
 * Records each display settings view command in Moxy's command queue and forwards it to every
 * attached view. Each show method builds a command and lets the queue apply its strategy. It
 * returns early when no view is attached, so the stored command is replayed on attach. Otherwise
 * it calls each view and then finishes with afterApply. The inner command classes carry the
 * argument so that replay can call the same view method later.
 */
package io.ralravio.ui.profile.display

import io.ralravio.core.model.chat.ChatSorting
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

class `DisplaySettingsView$$State` : MvpViewState<DisplaySettingsView>(),
    DisplaySettingsView {
    override fun showLoading() {
        val command = ShowLoadingCommand()
        // beforeApply runs first so the command is queued even when no view is attached; under
        // AddToEndSingleTagStrategy any earlier command tagged loading is dropped.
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

    /**
     * Under AddToEndSingleStrategy only the newest command of this class stays in the queue, so a
     * view attached later sees just the last flag value.
     */
    inner class ShowChatDisplayEnabledCommand(val chatDisplayEnabled: Boolean) :
        ViewCommand<DisplaySettingsView>(
            "showChatDisplayEnabled",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: DisplaySettingsView) {
            mvpView.showChatDisplayEnabled(chatDisplayEnabled)
        }
    }

    override fun showChatDisplayEnabled(chatDisplayEnabled: Boolean) {
        val command = ShowChatDisplayEnabledCommand(chatDisplayEnabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showChatDisplayEnabled(chatDisplayEnabled)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowChatSortingCommand(val it: ChatSorting) :
        ViewCommand<DisplaySettingsView>(
            "showChatSorting",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: DisplaySettingsView) {
            mvpView.showChatSorting(it)
        }
    }

    /**
     * Example: showChatSorting(ALPHABETICAL) then showChatSorting(LAST_MESSAGE) with no view
     * attached leaves only LAST_MESSAGE queued, and that alone is applied on attach.
     */
    override fun showChatSorting(it: ChatSorting) {
        val command = ShowChatSortingCommand(it)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showChatSorting(it)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowFavoriteChatSortingCommand(val it: ChatSorting) :
        ViewCommand<DisplaySettingsView>(
            "showFavoriteChatSorting",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: DisplaySettingsView) {
            mvpView.showFavoriteChatSorting(it)
        }
    }

    override fun showFavoriteChatSorting(it: ChatSorting) {
        val command = ShowFavoriteChatSortingCommand(it)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showFavoriteChatSorting(it)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Shares the tag loading with HideLoadingCommand, so show and hide replace each other and only
     * whichever came last is replayed.
     */
    inner class ShowLoadingCommand :
        ViewCommand<DisplaySettingsView>(
            "loading",
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(mvpView: DisplaySettingsView) {
            mvpView.showLoading()
        }
    }

    inner class HideLoadingCommand :
        ViewCommand<DisplaySettingsView>(
            "loading",
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(mvpView: DisplaySettingsView) {
            mvpView.hideLoading()
        }
    }
}
