/*
 * Lets the user write a post and pick when it should be sent, keeping that moment in one mutable
 * Calendar that the date picker, the time picker and the preset-delay buttons all edit. The
 * serialized DeferredBundle from the arguments is bound into the DI scope together with the
 * interactor, and the presenter is built from that scope. Text edits and the send tap go to the
 * presenter, which calls back setEditValues and renderReadOnlyInputStyle. A preset delay resets
 * the calendar to now plus the delay, while a picked date or time changes only that part and
 * clears every preset.
 */
package io.ralravio.ui.deferredposts

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.post.domain.DeferredPost
import io.ralravio.databinding.FragmentDeferredPostsSendBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module
import java.util.Calendar
import java.util.TimeZone

class DeferredPostsSendFragment : BindingFragment<FragmentDeferredPostsSendBinding>(), DeferredPostsSendView {
    companion object {
        /**
         * Each value is in seconds and is added to the calendar's SECOND field by
         * setCalendarByPredefinedTimers; for example, THREE_DAYS_SECONDS is 259200.
         */
        const val ONE_HOUR_SECONDS = 60 * 60
        const val THREE_HOURS_SECONDS = 60 * 60 * 3
        const val SIX_HOURS_SECONDS = 60 * 60 * 6
        const val TWELVE_HOURS_SECONDS = 60 * 60 * 12
        const val ONE_DAY_SECONDS = 60 * 60 * 24
        const val THREE_DAYS_SECONDS = 60 * 60 * 24 * 3
        const val A_WEEK_SECONDS = 60 * 60 * 24 * 7

        fun newInstance(deferredBundle: DeferredBundle): DeferredPostsSendFragment {
            val fragment = DeferredPostsSendFragment()
            val args = Bundle()
            // The key must match the one the bundle delegate reads below.
            args.putSerializable("arguments", deferredBundle)
            fragment.arguments = args
            return fragment
        }
    }

    // Reads the DeferredBundle passed under the "arguments" key
    val bundle: DeferredBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // Only a non-null value of some other type is rejected here, and the cast below also needs
        // a non-null value.
        if (value != null && value !is DeferredBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as DeferredBundle
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = object : Module() {
            init {
                // This reads bundle, so the fragment's arguments must already hold a
                // DeferredBundle when the modules are installed.
                bind(DeferredBundle::class.java).toInstance(bundle)
                bind(DeferredPostsSendInteractor::class.java).to(
                    DeferredPostsSendInteractorImpl::class.java
                )
            }
        }
        scope.installModules(module)
    }

    /**
     * The presenter is taken from scope, so its dependencies come from the bindings made in
     * installModules.
     */
    private val presenter: DeferredPostsSendPresenter by MoxyKtxDelegate(
        mvpDelegate,
        DeferredPostsSendPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(DeferredPostsSendPresenter::class.java) }

    /**
     * This is the single holder of the send time: it starts at the fragment's creation time, and
     * every picker and preset edits this instance.
     */
    private val calendar = Calendar.getInstance()
    /**
     * The list is filled in onViewCreated, and until then uncheckOthers and uncheckAll have no
     * buttons to change.
     */
    private val radioButtons = mutableListOf<RadioButton>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These labels show the creation time only until the default preset below replaces it.
        setDateString(calendar)
        setTimeString(calendar)
        // Both pickers are seeded with the calendar's value at this moment, and later calendar
        // changes are not passed back into them.
        setListeners(calendar)

        onBinding {
            // Collecting the presets lets uncheckOthers and uncheckAll reach every one of them.
            radioButtons.addAll(
                listOf(
                    hourDelay,
                    threeHourDelay,
                    sixHourDelay,
                    twelveHoursDelay,
                    twentyFourHoursDelay,
                    threeDaysDelay,
                    weekDelay
                )
            )

            message.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onTextChanged(text.toString())
                }

                override fun afterTextChanged(p0: Editable?) = Unit

            })

            send.setOnClickListener {
                // The calendar is passed in its current state, whichever control last set it.
                presenter.sendDeferredPost(calendar)
            }

            // Default selection
            setCalendarByPredefinedTimers(ONE_HOUR_SECONDS)
            // Starting at 10:15:30, the default gives 11:15:30, with the one-hour button shown
            // checked.
            hourDelay.isChecked = true
        }
    }

    private fun setListeners(calendar: Calendar) {
        onBinding {
            val datePicker = MaterialDatePicker.Builder.datePicker()
                .setSelection(calendar.timeInMillis)
                .build()
            datePicker.addOnPositiveButtonClickListener { onDatePickerSelected(it) }
            setDate.setOnClickListener { datePicker.show(parentFragmentManager, "tag") }

            // The time picker follows the device's 12/24-hour setting.
            val is24h = DateFormat.is24HourFormat(context)
            val timePickerBuilder = MaterialTimePicker.Builder()
                .setTimeFormat(if (is24h) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
                .setHour(calendar.get(Calendar.HOUR_OF_DAY))
                .setMinute(calendar.get(Calendar.MINUTE))
            val timePicker = timePickerBuilder.build()
            timePicker.addOnPositiveButtonClickListener {
                onTimePickerSelected(timePicker.hour, timePicker.minute)
            }
            setTime.setOnClickListener { timePicker.show(parentFragmentManager, "tag") }
            setPredefinedListeners()
        }
    }

    private fun setPredefinedListeners() {
        onBinding {
            hourDelay.setOnClickListener {
                uncheckOthers(hourDelay)
                setCalendarByPredefinedTimers(ONE_HOUR_SECONDS)
            }
            threeHourDelay.setOnClickListener {
                uncheckOthers(threeHourDelay)
                setCalendarByPredefinedTimers(THREE_HOURS_SECONDS)
            }
            sixHourDelay.setOnClickListener {
                uncheckOthers(sixHourDelay)
                setCalendarByPredefinedTimers(SIX_HOURS_SECONDS)
            }
            twelveHoursDelay.setOnClickListener {
                uncheckOthers(twelveHoursDelay)
                setCalendarByPredefinedTimers(TWELVE_HOURS_SECONDS)
            }
            twentyFourHoursDelay.setOnClickListener {
                uncheckOthers(twentyFourHoursDelay)
                setCalendarByPredefinedTimers(ONE_DAY_SECONDS)
            }
            threeDaysDelay.setOnClickListener {
                uncheckOthers(threeDaysDelay)
                setCalendarByPredefinedTimers(THREE_DAYS_SECONDS)
            }
            weekDelay.setOnClickListener {
                uncheckOthers(weekDelay)
                setCalendarByPredefinedTimers(A_WEEK_SECONDS)
            }
        }
    }

    private fun uncheckOthers(rb: RadioButton) {
        // The clicked button is left as the click set it, so at most one preset stays checked.
        radioButtons.filter { it != rb }.forEach { it.isChecked = false }
    }

    private fun uncheckAll() {
        radioButtons.forEach { it.isChecked = false }
    }

    private fun setCalendarByPredefinedTimers(seconds: Int) {
        // The time is reset to now first, so a preset counts from the click and not from an
        // earlier picked date or time.
        calendar.time = Calendar.getInstance().time
        // A lenient Calendar rolls an overflowing SECOND into larger fields: at 10:15:30, adding
        // 3600 gives second 3630, which normalizes to 11:15:30.
        calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND).plus(seconds))
        setDateString(calendar)
        setTimeString(calendar)
    }

    private fun onTimePickerSelected(hour: Int, timePickerMinute: Int) {
        // Only the hour and minute change, and the date and seconds are kept.
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, timePickerMinute)
        setTimeString(calendar)
        // After a manual change no preset matches the time any more, so all of them are cleared.
        uncheckAll()
    }

    private fun onDatePickerSelected(millis: Long) {
        // The picker's selection is midnight UTC of the chosen day; only that day is applied, and
        // the time of day held by calendar is kept.
        val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        picked.timeInMillis = millis
        calendar.set(
            picked.get(Calendar.YEAR),
            picked.get(Calendar.MONTH),
            picked.get(Calendar.DAY_OF_MONTH)
        )
        setDateString(calendar)
        // A date chosen by hand also clears all presets.
        uncheckAll()
    }

    private fun setDateString(calendar: Calendar) {
        onBinding {
            // The label uses the device locale's short date format, and the time label below uses
            // its time format.
            selectedDate.text = DateFormat.getDateFormat(context).format(calendar.time)
        }
    }

    private fun setTimeString(calendar: Calendar) {
        onBinding {
            selectedTime.text = DateFormat.getTimeFormat(context).format(calendar.time)
        }
    }

    override fun setEditValues(deferredPost: DeferredPost) {
        onBinding {
            // Only the post's text is restored, and the calendar is left as it was.
            message.setText(deferredPost.data.text)
        }
    }

    override fun renderReadOnlyInputStyle(readOnly: Boolean) {
        onBinding {
            // Read-only mode shows the info view in place of the input line.
            if (readOnly) {
                readOnlyInfo.visibility = View.VISIBLE
                inputLine.visibility = View.GONE
            } else {
                readOnlyInfo.visibility = View.GONE
                inputLine.visibility = View.VISIBLE
            }
        }
    }
}
