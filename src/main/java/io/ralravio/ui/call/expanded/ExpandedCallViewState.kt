/*
 * Implements the view interface as a Moxy view state. Each call becomes a command object that is
 * recorded in a queue according to its strategy, applied to every attached view, and replayed to
 * views that attach later. The inner command classes carry the arguments together with a tag and
 * strategy class. AddToEndSingle commands keep one entry per tag, so a reattaching view sees the
 * latest value of each setting, while OneExecution commands are dropped once applied. The
 * presenter only calls the interface methods and never touches the queue.
 */
package io.ralravio.ui.call.expanded

import io.ralravio.core.model.call.CallUserViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import org.webrtc.EglBase

/**
 * views and viewCommands come from MvpViewState: the attached views and the queue of commands
 * replayed on attach.
 */
class `ExpandedCallView$$State` : MvpViewState<ExpandedCallView>(), ExpandedCallView {
    /**
     * Every method follows the same order: build the command, let beforeApply update the queue per
     * its strategy, return early when no view is attached, otherwise apply to each view and let
     * afterApply finish the strategy step.
     */
    override fun showUsers(users: List<CallUserViewModel>) {
        val command = ShowUsersCommand(users)
        // For users_tag this drops any queued showConnecting or earlier showUsers command before
        // adding this one.
        viewCommands.beforeApply(command)
        // With no view attached the command simply waits in the queue and is applied when a view
        // attaches.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showUsers(users)
        }
        // afterApply is where OneExecution commands are removed; AddToEndSingle commands stay
        // queued for later views.
        viewCommands.afterApply(command)
    }

    /**
     * Replaces any queued showUsers, so a reattaching view sees the connecting state rather than
     * an old user list.
     */
    override fun showConnecting(avaUrl: String) {
        val command = ShowConnectingCommand(avaUrl)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showConnecting(avaUrl)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The presenter can send this twice for one group-call state; the single-entry strategy leaves
     * one queued entry holding the latest value.
     */
    override fun showRemoteVideoVisibility(hasVideo: Boolean) {
        val command = ShowRemoteVideoVisibilityCommand(hasVideo)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showRemoteVideoVisibility(hasVideo)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Its tag differs from showRemoteVideoVisibility, so both visibility values are kept side by
     * side in the queue.
     */
    override fun showRemoteVideoFrameVisibility(hasVideo: Boolean) {
        val command = ShowRemoteVideoFrameVisibilityCommand(hasVideo)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showRemoteVideoFrameVisibility(hasVideo)
        }
        viewCommands.afterApply(command)
    }

    override fun showLocalVideoVisibility(cameraEnabled: Boolean) {
        val command = ShowLocalVideoVisibilityCommand(cameraEnabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showLocalVideoVisibility(cameraEnabled)
        }
        viewCommands.afterApply(command)
    }

    override fun setUserListVisibility(visible: Boolean) {
        val command = SetUserListVisibilityCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setUserListVisibility(visible)
        }
        viewCommands.afterApply(command)
    }

    override fun setCallIsPm(pm: Boolean) {
        val command = SetCallIsPmCommand(pm)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setCallIsPm(pm)
        }
        viewCommands.afterApply(command)
    }

    override fun showMyData(me: CallUserViewModel) {
        val command = ShowMyDataCommand(me)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showMyData(me)
        }
        viewCommands.afterApply(command)
    }

    override fun showOtherUserData(interlocutor: CallUserViewModel) {
        val command = ShowOtherUserDataCommand(interlocutor)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showOtherUserData(interlocutor)
        }
        viewCommands.afterApply(command)
    }

    override fun setGroupBackground(backgroundUrl: String) {
        val command = SetGroupBackgroundCommand(backgroundUrl)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setGroupBackground(backgroundUrl)
        }
        viewCommands.afterApply(command)
    }

    /**
     * If no view is present it stays queued, is applied once on the next attach and is then
     * removed.
     */
    override fun initRemoteEgl(context: EglBase.Context) {
        val command = InitRemoteEglCommand(context)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.initRemoteEgl(context)
        }
        viewCommands.afterApply(command)
    }

    override fun initLocalEgl(context: EglBase.Context) {
        val command = InitLocalEglCommand(context)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.initLocalEgl(context)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command carries no data, so replaying it is just a call to the view's removeSink.
     */
    override fun removeSink() {
        val command = RemoveSinkCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.removeSink()
        }
        viewCommands.afterApply(command)
    }

    override fun addVideoSink() {
        val command = AddVideoSinkCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.addVideoSink()
        }
        viewCommands.afterApply(command)
    }

    /**
     * showLoading and hideLoading come from BaseView and share the loading tag, so only the more
     * recent of the two stays queued.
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

    /**
     * Each command class passes its tag and strategy class to ViewCommand; single-entry strategies
     * match on that tag, and apply replays the stored arguments on one view.
     */
    inner class ShowUsersCommand(val users: List<CallUserViewModel>) :
        ViewCommand<ExpandedCallView>(
            "users_tag",
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.showUsers(users)
        }

    }

    inner class ShowConnectingCommand(val avaUrl: String) :
        ViewCommand<ExpandedCallView>(
            "users_tag",
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.showConnecting(avaUrl)
        }

    }

    /**
     * AddToEndSingle tags here equal the method names, giving each method a single queue slot.
     */
    inner class ShowRemoteVideoVisibilityCommand(val hasVideo: Boolean) :
        ViewCommand<ExpandedCallView>(
            "showRemoteVideoVisibility",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.showRemoteVideoVisibility(hasVideo)
        }

    }

    inner class ShowRemoteVideoFrameVisibilityCommand(val hasVideo: Boolean) :
        ViewCommand<ExpandedCallView>(
            "showRemoteVideoFrameVisibility",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.showRemoteVideoFrameVisibility(hasVideo)
        }

    }

    inner class ShowLocalVideoVisibilityCommand(val cameraEnabled: Boolean) :
        ViewCommand<ExpandedCallView>(
            "showLocalVideoVisibility",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.showLocalVideoVisibility(cameraEnabled)
        }

    }

    inner class SetUserListVisibilityCommand(val visible: Boolean) :
        ViewCommand<ExpandedCallView>(
            "setUserListVisibility",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.setUserListVisibility(visible)
        }

    }

    inner class SetCallIsPmCommand(val pm: Boolean) :
        ViewCommand<ExpandedCallView>(
            "setCallIsPm",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.setCallIsPm(pm)
        }

    }

    inner class ShowMyDataCommand(val me: CallUserViewModel) :
        ViewCommand<ExpandedCallView>(
            "showMyData",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.showMyData(me)
        }

    }

    inner class ShowOtherUserDataCommand(val interlocutor: CallUserViewModel) :
        ViewCommand<ExpandedCallView>(
            "showOtherUserData",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.showOtherUserData(interlocutor)
        }

    }

    inner class SetGroupBackgroundCommand(val backgroundUrl: String) :
        ViewCommand<ExpandedCallView>(
            "setGroupBackground",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.setGroupBackground(backgroundUrl)
        }

    }

    /**
     * The EGL context stays referenced by this command until it has been applied and removed from
     * the queue.
     */
    inner class InitRemoteEglCommand(val context: EglBase.Context) :
        ViewCommand<ExpandedCallView>(
            "initRemoteEgl",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.initRemoteEgl(context)
        }

    }

    inner class InitLocalEglCommand(val context: EglBase.Context) :
        ViewCommand<ExpandedCallView>(
            "initLocalEgl",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.initLocalEgl(context)
        }

    }

    inner class RemoveSinkCommand :
        ViewCommand<ExpandedCallView>(
            "removeSink",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.removeSink()
        }

    }

    inner class AddVideoSinkCommand :
        ViewCommand<ExpandedCallView>(
            "addVideoSink",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.addVideoSink()
        }

    }

    /**
     * Shares the loading tag with HideLoadingCommand, so each replaces the other in the queue.
     */
    inner class ShowLoadingCommand :
        ViewCommand<ExpandedCallView>(
            "loading",
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.showLoading()
        }

    }

    inner class HideLoadingCommand :
        ViewCommand<ExpandedCallView>(
            "loading",
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(mvpView: ExpandedCallView) {
            mvpView.hideLoading()
        }

    }

}
