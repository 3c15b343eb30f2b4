/*
 * Lets the user write a post and pick when it should be sent, holding the chosen moment in one
 * mutable Calendar. Seven preset buttons, a date picker and a time picker all write into that
 * Calendar and refresh the date and time labels, while the send button hands the same Calendar to
 * the presenter. Text edits are forwarded to the presenter on each change, and the presenter
 * drives the screen back through setEditValues and renderReadOnlyInputStyle. The presenter and its
 * interactor come from a Toothpick scope into which this fragment installs its argument bundle.
 */
package io.ralravio.ui.deferredposts.send

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.format.DateFormat.getDateFormat
import android.text.format.DateFormat.getTimeFormat
import android.view.View
import android.widget.RadioButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import androidx.fragment.app.Fragment
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.model.post.DeferredPost
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentDeferredPostsSendBinding
import io.ralravio.ui.deferredposts.DeferredBundle
import java.util.Calendar
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.TimeZone
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class DeferredPostsSendMvpFragment :
    BindingMvpFragment<FragmentDeferredPostsSendBinding>(),
    DeferredPostsSendView {
    // Reads the DeferredBundle stored under the "arguments" key of the fragment arguments
    val bundle: DeferredBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // A stored value of another type fails here with a clear message; a missing value instead
        // fails at the cast below, so the fragment must be created through newInstance.
        if (value != null && value !is DeferredBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as DeferredBundle
    }

    /**
     * Built by Moxy from the Toothpick scope, so it depends on the bindings installed in
     * installModules.
     */
    private val presenter by moxyPresenter {
        scope.getInstance(DeferredPostsSendPresenter::class.java)
    }

    /**
     * Reading bundle here needs the fragment arguments already set; both bindings let the
     * presenter receive the bundle and the concrete interactor by injection.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                bind(DeferredBundle::class.java).toInstance(bundle)
                bind<DeferredPostsSendInteractor>()
                    .to<DeferredPostsSendInteractorImpl>()
            }
        )
    }

    /**
     * Single source of the send time: starts at the moment the fragment is created, is changed in
     * place by presets and pickers, and is read when send is clicked.
     */
    private val calendar = Calendar.getInstance()
    private val radioButtons = mutableListOf<RadioButton>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Labels are filled, and the pickers built, from the Calendar as it is now; the pickers
        // keep that initial selection even after presets move the Calendar.
        setDateString(calendar)
        setTimeString(calendar)
        setListeners(calendar)

        onBinding {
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
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Fires on each change, also when setEditValues sets the text.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onTextChanged(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            send.setOnClickListener {
                presenter.sendDeferredPost(calendar)
            }
            // Default schedule is one hour from now, with its button shown checked to match.
            setCalendarByPredefinedTimers(ONE_HOUR_SECONDS)
            hourDelay.isChecked = true
        }
    }

    private fun setListeners(calendar : Calendar) = onBinding {
        val datePicker =
            MaterialDatePicker.Builder
                .datePicker()
                .setSelection(calendar.timeInMillis)
                .build().apply {
                    addOnPositiveButtonClickListener {
                        onDatePickerSelected(it)
                    }
                }
        setDate.setOnClickListener {
            datePicker.show(parentFragmentManager, "tag")
        }

        val format =
            if (DateFormat.is24HourFormat(context)) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H

        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(format)
            .setHour(calendar.get(HOUR_OF_DAY))
            .setMinute(calendar.get(MINUTE))
            .build().apply {
                addOnPositiveButtonClickListener {
                    onTimePickerSelected(hour, minute)
                }
            }
        setTime.setOnClickListener {
            timePicker.show(parentFragmentManager, "tag")
        }

        setPredefinedListeners()
    }

    private fun setPredefinedListeners() = onBinding {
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

    /**
     * Keeps a single preset checked: every other listed button is cleared, and the clicked one
     * stays as the click left it.
     */
    private fun uncheckOthers(rb: RadioButton) {
        radioButtons.filter { it != rb }.forEach {
            it.isChecked = false
        }
    }

    private fun uncheckAll() {
        radioButtons.forEach {
            it.isChecked = false
        }
    }

    /**
     * Resets to the current moment, then adds the delay through the seconds field, which Calendar
     * rolls over into minutes, hours and days; e.g. 10:15:30 plus 3600 gives SECOND 3630,
     * normalised to 11:15:30.
     */
    private fun setCalendarByPredefinedTimers(seconds: Int) {
        calendar.time = Calendar.getInstance().time
        calendar.set(SECOND, calendar.get(SECOND) + seconds)
        setDateString(calendar)
        setTimeString(calendar)
    }

    /**
     * Changes only hour and minute, keeping the date and seconds; no preset matches a hand-picked
     * time, so all presets are unchecked.
     */
    private fun onTimePickerSelected(hour: Int, minute: Int) {
        calendar.set(HOUR_OF_DAY, hour)
        calendar.set(MINUTE, minute)
        setTimeString(calendar)
        uncheckAll()
    }

    private fun onDatePickerSelected(
        milliseconds: Long,
    ) {
        // The picker returns UTC midnight of the chosen day; only that day is copied into
        // calendar, so the time already held stays.
        val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = milliseconds }
        calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
        setDateString(calendar)
        // As with the time picker, a hand-picked date clears every preset.
        uncheckAll()
    }

    /**
     * Formats with the device's locale date format, so the label follows system settings.
     */
    private fun setDateString(calendar: Calendar) = onBinding {
        val dateString = getDateFormat(context).format(calendar.time)
        selectedDate.text = dateString
    }

    private fun setTimeString(calendar: Calendar) = onBinding {
        val dateString = getTimeFormat(context).format(calendar.time)
        selectedTime.text = dateString
    }

    /**
     * Only the message text is restored; this method does not touch the Calendar.
     */
    override fun setEditValues(deferredPost: DeferredPost) = onBinding {
        message.setText(deferredPost.data.text)
    }

    /**
     * Shows either the read-only notice or the input line, never both.
     */
    override fun renderReadOnlyInputStyle(readOnly: Boolean) = onBinding {
        if (readOnly) {
            readOnlyInfo.visibility = View.VISIBLE
            inputLine.visibility = View.GONE
        } else {
            readOnlyInfo.visibility = View.GONE
            inputLine.visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance(
            deferredBundle: DeferredBundle,
        ) = DeferredPostsSendMvpFragment().apply {
            // The key must match the one bundle reads.
            arguments = Bundle().apply {
                putSerializable("arguments", deferredBundle)
            }
        }

        /**
         * Delays are in seconds so they can be added to Calendar.SECOND: one hour is 3600, a week
         * 604800.
         */
        const val ONE_HOUR_SECONDS = 60 * 60
        const val THREE_HOURS_SECONDS = ONE_HOUR_SECONDS * 3
        const val SIX_HOURS_SECONDS = ONE_HOUR_SECONDS * 6
        const val TWELVE_HOURS_SECONDS = ONE_HOUR_SECONDS * 12
        const val ONE_DAY_SECONDS = ONE_HOUR_SECONDS * 24
        const val THREE_DAYS_SECONDS = ONE_DAY_SECONDS * 3
        const val A_WEEK_SECONDS = ONE_DAY_SECONDS * 7
    }
}
