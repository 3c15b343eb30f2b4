/*
 * Implements MiniCallView by recording each call as a command in Moxy's command queue and
 * forwarding it to every attached view. Each method follows the same order: build the command, let
 * the queue apply its strategy in beforeApply, stop if no view is attached, call the method on
 * each view, then let afterApply finish the strategy. Commands still queued are replayed through
 * their apply method to a view that attaches later. The strategy and tag each command passes to
 * ViewCommand decide which earlier commands it replaces.
 */
package io.ralravio.ui.call.mini

import io.ralravio.core.model.call.CallListItem
import io.ralravio.core.model.call.CallUserViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import org.webrtc.EglBase

// Moxy resolves this class by name
class `MiniCallView$$State` : MvpViewState<MiniCallView>(), MiniCallView {

    /**
     * beforeApply runs before the view check, so the command is queued even when no view is
     * attached.
     */
    override fun setUserListVisibility(visible: Boolean) {
        val command = SetUserListVisibilityCommand(visible)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply; the queued command is applied when a view attaches.
        if (hasNotView()) return

        // views may hold more than one attached view; each gets the call directly.
        for (view in views) {
            view.setUserListVisibility(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun setCallIsPm(pm: Boolean) {
        val command = SetCallIsPmCommand(pm)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setCallIsPm(pm)
        }

        viewCommands.afterApply(command)
    }

    override fun showMyData(me: CallUserViewModel) {
        val command = ShowMyDataCommand(me)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMyData(me)
        }

        viewCommands.afterApply(command)
    }

    override fun showOtherUserData(interlocutor: CallUserViewModel) {
        val command = ShowOtherUserDataCommand(interlocutor)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showOtherUserData(interlocutor)
        }

        viewCommands.afterApply(command)
    }

    override fun initRemoteEgl(context: EglBase.Context) {
        val command = InitRemoteEglCommand(context)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.initRemoteEgl(context)
        }

        // For this one-execution command afterApply drops it from the queue, so it is replayed
        // only if no view was attached when it was sent.
        viewCommands.afterApply(command)
    }

    override fun initLocalEgl(context: EglBase.Context) {
        val command = InitLocalEglCommand(context)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.initLocalEgl(context)
        }

        viewCommands.afterApply(command)
    }

    /**
     * showLoading and hideLoading are inherited from BaseView and handled the same way.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideLoading()
        }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this class in the queue, so a
     * reattached view gets the last visibility value.
     */
    inner class SetUserListVisibilityCommand(val visible: Boolean) : ViewCommand<MiniCallView>("setUserListVisibility", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: MiniCallView) {
            mvpView.setUserListVisibility(visible)
        }
    }

    /**
     * Same single-entry strategy: only the last pm value is replayed.
     */
    inner class SetCallIsPmCommand(val pm: Boolean) : ViewCommand<MiniCallView>("setCallIsPm", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: MiniCallView) {
            mvpView.setCallIsPm(pm)
        }
    }

    inner class ShowMyDataCommand(val me: CallUserViewModel) : ViewCommand<MiniCallView>("showMyData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MiniCallView) {
            mvpView.showMyData(me)
        }
    }

    inner class ShowOtherUserDataCommand(val interlocutor: CallUserViewModel) : ViewCommand<MiniCallView>("showOtherUserData", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: MiniCallView) {
            mvpView.showOtherUserData(interlocutor)
        }
    }

    inner class InitRemoteEglCommand(val context: EglBase.Context) : ViewCommand<MiniCallView>("initRemoteEgl", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MiniCallView) {
            mvpView.initRemoteEgl(context)
        }
    }

    inner class InitLocalEglCommand(val context: EglBase.Context) : ViewCommand<MiniCallView>("initLocalEgl", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MiniCallView) {
            mvpView.initLocalEgl(context)
        }
    }

    /**
     * Shares the tag "loading" with HideLoadingCommand; with the tag strategy the newer of the two
     * replaces the older, so a reattached view sees only the latest loading state.
     */
    inner class ShowLoadingCommand : ViewCommand<MiniCallView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: MiniCallView) {
            mvpView.showLoading()
        }
    }

    /**
     * Sent after a showLoading, this command replaces it in the queue, so the replayed state is
     * not loading.
     */
    inner class HideLoadingCommand : ViewCommand<MiniCallView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: MiniCallView) {
            mvpView.hideLoading()
        }
    }

    /**
     * Tagged with USERS_TAG, as is ShowConnectingCommand, so a user list and the connecting screen
     * replace each other in the queue.
     */
    inner class ShowUsersCommand(val users: List<CallListItem>) : ViewCommand<MiniCallView>(MiniCallView.USERS_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: MiniCallView) {
            mvpView.showUsers(users)
        }
    }

    /**
     * Example: showUsers followed by showConnecting leaves only ShowConnectingCommand queued; a
     * view attaching afterwards sees the connecting screen, not the list.
     */
    inner class ShowConnectingCommand(val avaUrl: String) : ViewCommand<MiniCallView>(MiniCallView.USERS_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: MiniCallView) {
            mvpView.showConnecting(avaUrl)
        }
    }

    override fun showUsers(users: List<CallListItem>) {
        val command = ShowUsersCommand(users)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showUsers(users)
        }

        viewCommands.afterApply(command)
    }

    override fun showConnecting(avaUrl: String) {
        val command = ShowConnectingCommand(avaUrl)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConnecting(avaUrl)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Remote and local video visibility each keep their own single queued command, so both last
     * values are replayed independently.
     */
    override fun showRemoteVideoVisibility(hasVideo: Boolean) {
        val command = ShowRemoteVideoVisibilityCommand(hasVideo)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showRemoteVideoVisibility(hasVideo)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowRemoteVideoVisibilityCommand(val hasVideo: Boolean) : ViewCommand<MiniCallView>("showRemoteVideoVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MiniCallView) {
            mvpView.showRemoteVideoVisibility(hasVideo)
        }
    }

    override fun showLocalVideoVisibility(cameraEnabled: Boolean) {
        val command = ShowLocalVideoVisibilityCommand(cameraEnabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showLocalVideoVisibility(cameraEnabled)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowLocalVideoVisibilityCommand(val cameraEnabled: Boolean) : ViewCommand<MiniCallView>("showLocalVideoVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MiniCallView) {
            mvpView.showLocalVideoVisibility(cameraEnabled)
        }
    }
}
