/*
 * Records every CallView call as a command and forwards it to each attached view, so a view that
 * attaches later gets the retained commands replayed. Each override builds its command, hands it
 * to viewCommands.beforeApply, returns early when no view is attached, forwards the call, then
 * calls afterApply. The strategy class in each command decides what stays queued. AddToEndSingle
 * keeps only the newest command from the same method. OneExecution keeps a command only until it
 * has run once.
 */
package io.ralravio.ui.call

import io.ralravio.core.model.call.CallState
import io.ralravio.webrtc.webrtc.entity.AudioDeviceState
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy locates the view state by this exact class name
open class `CallView$$State` : MvpViewState<CallView>(), CallView {

    /**
     * beforeApply runs before the view check, so the command is queued even with no view attached;
     * after showMembersCount(3) and then showMembersCount(5) with no view, only the 5 command is
     * left, and an attaching view is shown 5.
     */
    override fun showMembersCount(count: Int) {
        val command = ShowMembersCountCommand(count)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so a OneExecution command stays queued and runs when a
        // view next attaches.
        if (hasNotView()) {
            return
        }

        // Attached views get the direct call here, not the queued command; the command's apply is
        // used only for replay.
        views.forEach { view ->
            view.showMembersCount(count)
        }

        // For OneExecution commands this removes the command that just ran, so a recreated view
        // does not run it again.
        viewCommands.afterApply(command)
    }

    /**
     * A muted true followed by false before any view attaches leaves only false, so the attaching
     * view shows unmuted.
     */
    override fun setMicrophoneMuted(it: Boolean) {
        val command = SetMicrophoneMutedCommand(it)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.setMicrophoneMuted(it)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each call replaces the previous status command, so frequent status updates never grow the
     * queue beyond one entry.
     */
    override fun setStatus(durationString: String) {
        val command = SetStatusCommand(durationString)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.setStatus(durationString)
        }

        viewCommands.afterApply(command)
    }

    /**
     * With no view attached, the finish request waits in the queue and runs once on the next
     * attach; with a view, afterApply drops it.
     */
    override fun finishCallActivity() {
        val command = FinishCallActivityCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.finishCallActivity()
        }

        viewCommands.afterApply(command)
    }

    override fun showAudioDevice(it: AudioDeviceState) {
        val command = ShowAudioDeviceCommand(it)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.showAudioDevice(it)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The dialog is shown once; a view recreated afterwards does not show it again, because the
     * command has been removed.
     */
    override fun showAudioDialog(it: AudioDeviceState) {
        val command = ShowAudioDialogCommand(it)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.showAudioDialog(it)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Same one-time behaviour as the audio dialog, carrying the id the view should use.
     */
    override fun showSettingsDialog(id: Int) {
        val command = ShowSettingsDialogCommand(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.showSettingsDialog(id)
        }

        viewCommands.afterApply(command)
    }

    override fun showSettingsButton(it: Boolean) {
        val command = ShowSettingsButtonCommand(it)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.showSettingsButton(it)
        }

        viewCommands.afterApply(command)
    }

    override fun setCameraStatus(cameraEnabled: Boolean) {
        val command = SetCameraStatusCommand(cameraEnabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.setCameraStatus(cameraEnabled)
        }

        viewCommands.afterApply(command)
    }

    override fun setHandUp(handIsUp: Boolean) {
        val command = SetHandUpCommand(handIsUp)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.setHandUp(handIsUp)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Both values travel in one command, so a newer call replaces the whole callState and userId
     * pair rather than either value alone.
     */
    override fun setCallInfo(callState: CallState, userId: Int) {
        val command = SetCallInfoCommand(callState, userId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.setCallInfo(callState, userId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Has its own command class, separate from finishCallActivity, so both requests can sit in the
     * queue at the same time.
     */
    override fun finishCallActivityWithDelay() {
        val command = FinishCallActivityWithDelayCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.finishCallActivityWithDelay()
        }

        viewCommands.afterApply(command)
    }

    override fun showExpanded(expanded: Boolean) {
        val command = ShowExpandedCommand(expanded)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.showExpanded(expanded)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The string is the command's tag and the strategy class sets its queue behaviour; the count
     * is captured when the command is built.
     */
    inner class ShowMembersCountCommand(
        val count: Int
    ) : ViewCommand<CallView>(
        "showMembersCount",
        AddToEndSingleStrategy::class.java
    ) {
        /**
         * Called when replaying to a newly attached view, with the count captured at construction
         * rather than any later value.
         */
        override fun apply(mvpView: CallView) {
            mvpView.showMembersCount(count)
        }
    }

    /**
     * Keeps the muted flag as it was at call time; a later call replaces this command instead of
     * adding another.
     */
    inner class SetMicrophoneMutedCommand(
        val it: Boolean
    ) : ViewCommand<CallView>(
        "setMicrophoneMuted",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: CallView) {
            mvpView.setMicrophoneMuted(it)
        }
    }

    inner class SetStatusCommand(
        val durationString: String
    ) : ViewCommand<CallView>(
        "setStatus",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: CallView) {
            mvpView.setStatus(durationString)
        }
    }

    /**
     * Has no fields because finishCallActivity takes no arguments; apply just repeats the call.
     */
    inner class FinishCallActivityCommand
        : ViewCommand<CallView>(
        "finishCallActivity",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CallView) {
            mvpView.finishCallActivity()
        }
    }

    inner class ShowAudioDeviceCommand(
        val it: AudioDeviceState
    ) : ViewCommand<CallView>(
        "showAudioDevice",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: CallView) {
            mvpView.showAudioDevice(it)
        }
    }

    /**
     * Uses OneExecutionStateStrategy, unlike ShowAudioDeviceCommand, so the device state passed
     * here is applied only once.
     */
    inner class ShowAudioDialogCommand(
        val it: AudioDeviceState
    ) : ViewCommand<CallView>(
        "showAudioDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CallView) {
            mvpView.showAudioDialog(it)
        }
    }

    inner class ShowSettingsDialogCommand(
        val id: Int
    ) : ViewCommand<CallView>(
        "showSettingsDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CallView) {
            mvpView.showSettingsDialog(id)
        }
    }

    /**
     * The visibility flag is replayed on attach, so a recreated view restores the button's last
     * requested state.
     */
    inner class ShowSettingsButtonCommand(
        val it: Boolean
    ) : ViewCommand<CallView>(
        "showSettingsButton",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: CallView) {
            mvpView.showSettingsButton(it)
        }
    }

    inner class SetCameraStatusCommand(
        val cameraEnabled: Boolean
    ) : ViewCommand<CallView>(
        "setCameraStatus",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: CallView) {
            mvpView.setCameraStatus(cameraEnabled)
        }
    }

    inner class SetHandUpCommand(
        val handIsUp: Boolean
    ) : ViewCommand<CallView>(
        "setHandUp",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: CallView) {
            mvpView.setHandUp(handIsUp)
        }
    }

    /**
     * Both fields are needed so that replay passes the same pair that was originally sent.
     */
    inner class SetCallInfoCommand(
        val callState: CallState,
        val userId: Int
    ) : ViewCommand<CallView>(
        "setCallInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: CallView) {
            mvpView.setCallInfo(callState, userId)
        }
    }

    /**
     * Stateless like FinishCallActivityCommand, but it carries its own tag, so it is tracked
     * separately.
     */
    inner class FinishCallActivityWithDelayCommand
        : ViewCommand<CallView>(
        "finishCallActivityWithDelay",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CallView) {
            mvpView.finishCallActivityWithDelay()
        }
    }

    /**
     * Being the newest command of its kind, its expanded flag is what a reattached view ends up
     * showing.
     */
    inner class ShowExpandedCommand(
        val expanded: Boolean
    ) : ViewCommand<CallView>(
        "showExpanded",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: CallView) {
            mvpView.showExpanded(expanded)
        }
    }
}
