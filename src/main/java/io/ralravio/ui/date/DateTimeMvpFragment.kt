/*
 * Screen for choosing a time, an optional date and a time zone for a chat, relaying every click
 * and picker result to a Moxy presenter and showing what the presenter sends back. The
 * DateTimeBundle from the arguments is bound into the Toothpick scope so the presenter can receive
 * it. Time, date and zone pickers are built anew each time the presenter asks for them.
 */
package io.ralravio.ui.date

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

import io.ralravio.R
import io.ralravio.core.data.datetime.TimeZone
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentDateTimeBinding

import java.util.Calendar

import moxy.ktx.moxyPresenter

import toothpick.Scope
import toothpick.config.Module

class DateTimeMvpFragment : BindingMvpFragment<FragmentDateTimeBinding>(), DateTimeView {

    /**
     * Created from the fragment scope, so it resolves with the bundle module installed in
     * installModules.
     */
    private val presenter by moxyPresenter {
        scope.getInstance(DateTimePresenter::class.java)
    }

    // Reads the bundle passed in newInstance from the fragment arguments
    private val bundle: DateTimeBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ARGUMENTS_KEY)
        // Rejects an argument of another type with a ClassCastException; newInstance stores the
        // bundle under this key.
        if (value != null && value !is DateTimeBundle) {
            throw ClassCastException("Property $ARGUMENTS_KEY has different class type")
        }
        value as DateTimeBundle
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = Module()
        // Reads the arguments, so they must already be set, as newInstance does.
        module.bind(DateTimeBundle::class.java).toInstance(bundle)
        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            timeLayout.setOnClickListener {
                presenter.onTimeClick()
            }
            timeZoneLayout.setOnClickListener {
                presenter.onZoneClick()
            }
            dateLayout.setOnClickListener {
                presenter.onDateClick()
            }
            // The switch state goes straight to the presenter; the date row only changes when it
            // calls showDate.
            dateSwitch.setOnCheckedChangeListener { _, state ->
                presenter.onDateSwitchChanged(state)
            }
            appBar.setRightIcon(R.drawable.ic_check_accent) {
                presenter.onCheckClick()
            }
            appBar.setNavigationIconListener {
                presenter.onBackClick()
            }
        }
    }

    /**
     * Runs the base handling before telling the presenter, which gets the same call as the app bar
     * arrow.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        presenter.onBackClick()
    }

    override fun setTime(time: String) {
        onBinding {
            timeLabel.text = time
        }
    }

    override fun showDate(show: Boolean) {
        onBinding {
            dateDivider.visibility = if (show) View.VISIBLE else View.GONE
            dateLayout.visibility = if(show) View.VISIBLE else View.GONE
        }
    }

    override fun setDate(time: String) {
        onBinding {
            dateLabel.text = time
        }
    }

    override fun setTimeZone(timeZone: String) {
        onBinding {
            timezoneValue.text = timeZone
        }
    }

    override fun showTimePicker() {
        val c = Calendar.getInstance()
        // The picker follows the device 12/24-hour setting and starts at the current time;
        // picker.hour is read back in 24-hour form.
        val is24HourFormat = DateFormat.is24HourFormat(context)
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(if (is24HourFormat) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
            .setHour(c.get(Calendar.HOUR_OF_DAY))
            .setMinute(c.get(Calendar.MINUTE))
            .build()
        picker.addOnPositiveButtonClickListener {
            presenter.onTimeSet(picker.hour, picker.minute)
        }
        picker.show(parentFragmentManager, "timePicker")
    }

    override fun showDatePicker() {
        // Starts on the current moment; the positive listener receives the selected day as millis
        // at UTC midnight.
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(
                Calendar.getInstance().timeInMillis
            ).build()
        datePicker.addOnPositiveButtonClickListener {
            presenter.onDateSet(it)
        }
        datePicker.show(parentFragmentManager, "datePicker")
    }

    override fun showTimeZonePicker(zones: List<TimeZone>) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.datetime_timezone_choose)
        // Item 0 is checked, matching the selected zone that getTimezones puts first; tapping an
        // item reports it to the presenter at once, so OK only closes and Cancel does not undo the
        // choice.
        builder.setSingleChoiceItems(zones.map { it.label }.toTypedArray(), 0,
            DialogInterface.OnClickListener { _, which ->
                presenter.onTimeZoneSelected(zones[which])
            })
        builder.setPositiveButton(R.string.ok) { _, _ -> }
        builder.setNegativeButton(R.string.dialog_cancel, null)

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Writes the same label as setTimeZone.
     */
    override fun showTimeZone(gmt: String) {
        onBinding {
            timezoneValue.text = gmt
        }
    }

    companion object {
        private const val ARGUMENTS_KEY = "arguments"

        /**
         * Stores the bundle under ARGUMENTS_KEY for the bundle delegate to read.
         */
        fun newInstance(dateTimeBundle: DateTimeBundle): DateTimeMvpFragment {
            val fragment = DateTimeMvpFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ARGUMENTS_KEY, dateTimeBundle)
            }
            return fragment
        }
    }
}
