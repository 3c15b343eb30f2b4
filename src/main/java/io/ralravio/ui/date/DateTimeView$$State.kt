/*
 * Moxy view state that queues DateTimeView calls as commands so they can be replayed to views that
 * attach later. Each method builds its command and lets the command's strategy update the queue in
 * beforeApply. It stops there when no view is attached; otherwise it calls the method on every
 * attached view and then calls afterApply. Value setters use AddToEndSingleStrategy, so the queue
 * keeps only the latest of each. The three picker commands use OneExecutionStateStrategy, so each
 * runs once and is then dropped.
 */
package io.ralravio.ui.date

import io.ralravio.core.data.datetime.TimeZone
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `DateTimeView$$State` : MvpViewState<DateTimeView>(), DateTimeView {
    override fun setTime(time: String) {
        val setTimeCommand = SetTimeCommand(time)
        // Recording happens before the no-view check, so a time set while detached is still shown
        // once a view attaches.
        viewCommands.beforeApply(setTimeCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setTime(time)
        }

        // afterApply lets the strategy react to the command having run; for the picker commands
        // this removes them from the queue.
        viewCommands.afterApply(setTimeCommand)
    }

    override fun showDate(show: Boolean) {
        val showDateCommand = ShowDateCommand(show)
        viewCommands.beforeApply(showDateCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showDate(show)
        }

        viewCommands.afterApply(showDateCommand)
    }

    override fun setDate(time: String) {
        val setDateCommand = SetDateCommand(time)
        viewCommands.beforeApply(setDateCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setDate(time)
        }

        viewCommands.afterApply(setDateCommand)
    }

    override fun setTimeZone(timeZone: String) {
        val setTimeZoneCommand = SetTimeZoneCommand(timeZone)
        viewCommands.beforeApply(setTimeZoneCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setTimeZone(timeZone)
        }

        viewCommands.afterApply(setTimeZoneCommand)
    }

    override fun showTimePicker() {
        // A picker requested while no view is attached stays queued and opens when a view
        // attaches. It is then dropped so it does not reopen on the next attach.
        val showTimePickerCommand = ShowTimePickerCommand()
        viewCommands.beforeApply(showTimePickerCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showTimePicker()
        }

        viewCommands.afterApply(showTimePickerCommand)
    }

    override fun showDatePicker() {
        val showDatePickerCommand = ShowDatePickerCommand()
        viewCommands.beforeApply(showDatePickerCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showDatePicker()
        }

        viewCommands.afterApply(showDatePickerCommand)
    }

    override fun showTimeZonePicker(zones: List<TimeZone>) {
        // The command keeps the zone list, so a queued picker replays with the list from the
        // original request.
        val showTimeZonePickerCommand = ShowTimeZonePickerCommand(zones)
        viewCommands.beforeApply(showTimeZonePickerCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showTimeZonePicker(zones)
        }

        viewCommands.afterApply(showTimeZonePickerCommand)
    }

    override fun showTimeZone(gmt: String) {
        val showTimeZoneCommand = ShowTimeZoneCommand(gmt)
        viewCommands.beforeApply(showTimeZoneCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showTimeZone(gmt)
        }

        viewCommands.afterApply(showTimeZoneCommand)
    }

    /**
     * Replaying this command on attach restores the last time text; a newer setTime replaces it in
     * the queue rather than being added beside it.
     */
    inner class SetTimeCommand internal constructor(val time: String) :
        ViewCommand<DateTimeView>("setTime", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DateTimeView) {
            view.setTime(time)
        }
    }

    inner class ShowDateCommand internal constructor(val show: Boolean) :
        ViewCommand<DateTimeView>("showDate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DateTimeView) {
            view.showDate(show)
        }
    }

    /**
     * The date text is carried in a field named time, matching setDate's parameter.
     */
    inner class SetDateCommand internal constructor(val time: String) :
        ViewCommand<DateTimeView>("setDate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DateTimeView) {
            view.setDate(time)
        }
    }

    inner class SetTimeZoneCommand internal constructor(val timeZone: String) :
        ViewCommand<DateTimeView>("setTimeZone", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DateTimeView) {
            view.setTimeZone(timeZone)
        }
    }

    inner class ShowTimePickerCommand internal constructor() :
        ViewCommand<DateTimeView>("showTimePicker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DateTimeView) {
            view.showTimePicker()
        }
    }

    inner class ShowDatePickerCommand internal constructor() :
        ViewCommand<DateTimeView>("showDatePicker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DateTimeView) {
            view.showDatePicker()
        }
    }

    inner class ShowTimeZonePickerCommand internal constructor(val zones: List<TimeZone>) :
        ViewCommand<DateTimeView>("showTimeZonePicker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DateTimeView) {
            view.showTimeZonePicker(zones)
        }
    }

    /**
     * This command is queued separately from SetTimeZoneCommand. After replay, both the initial
     * label and a later offset-only value reach the view, in queue order.
     */
    inner class ShowTimeZoneCommand internal constructor(val gmt: String) :
        ViewCommand<DateTimeView>("showTimeZone", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DateTimeView) {
            view.showTimeZone(gmt)
        }
    }

}
