/*
 * Declares the commands the date-time presenter sends to its screen. The annotations choose Moxy
 * strategies: each setter keeps only its latest value for replay, and each picker request runs
 * only once.
 */
package io.ralravio.ui.date

import io.ralravio.core.data.datetime.TimeZone
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DateTimeView : MvpView {
    @AddToEndSingle
    fun setTime(time: String)
    @AddToEndSingle
    fun showDate(show: Boolean)
    @AddToEndSingle
    fun setDate(time: String)
    @AddToEndSingle
    fun setTimeZone(timeZone: String)
    @OneExecution
    fun showTimePicker()
    @OneExecution
    fun showDatePicker()
    @OneExecution
    fun showTimeZonePicker(zones: List<TimeZone>)

    @AddToEndSingle
    fun showTimeZone(gmt: String)
}
