/*
 * Lets the user choose when a chat reminder fires, either by picking a date and time in Material
 * pickers or by tapping a preset offset, and passes the resulting Calendar to the presenter. One
 * Calendar field is seeded fifteen minutes ahead when the fragment is constructed. It is shown in
 * the date and time labels, read once when the pickers are built, changed by the picker callbacks
 * and sent by the create button. Presets build a fresh Calendar from the current time and leave
 * that field untouched. The ChatBundle travels through the fragment arguments and is bound into
 * the DI scope.
 */
package io.ralravio.ui.reminderscreateedit

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentReminderCreateBinding
import io.ralravio.ui.chat.ChatBundle
import java.util.Calendar
import java.util.TimeZone
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class CreateReminderFragment :
    BindingFragment<FragmentReminderCreateBinding>(),
    CreateReminderView {

    companion object {
        /**
         * Offsets are in seconds because they are added to Calendar.SECOND. A lenient Calendar
         * rolls the excess over, so second 50 plus 900 becomes fifteen minutes and fifty seconds
         * later.
         */
        const val FIFTEEN_MINUTES = 900
        const val HOUR_SECONDS = 3600
        const val THREE_HOURS_SECONDS = 3 * HOUR_SECONDS
        const val SIX_HOURS_SECONDS = 6 * HOUR_SECONDS
        const val TWELWE_HOURS_SECONDS = 12 * HOUR_SECONDS
        const val DAY_SECONDS = 24 * HOUR_SECONDS
        const val THREE_DAYS_SECONDS = 3 * DAY_SECONDS
        const val WEEK_SECONDS = 7 * DAY_SECONDS

        /**
         * The "arguments" key must match the key the bundle delegate reads, or that delegate
         * fails.
         */
        fun newInstance(chatBundle: ChatBundle): CreateReminderFragment {
            val fragment = CreateReminderFragment()
            val args = Bundle().apply {
                putSerializable("arguments", chatBundle)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reading bundle here requires the arguments to be set already. Anything this scope builds,
     * the presenter included, can then be given the ChatBundle and the interactor implementation.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val bundleModule = Module().apply {
            bind(ChatBundle::class.java).toInstance(bundle)
            bind(CreateReminderInteractor::class.java)
                .to(CreateReminderInteractorImpl::class.java)
        }
        scope.installModules(
            bundleModule,
        )
    }

    // Reads the chat bundle from the fragment arguments, failing on a missing or mistyped value
    val bundle: ChatBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("arguments")
        if (value != null && value !is ChatBundle) {
            throw ClassCastException("Property arguments has different class type")
        }
        value as ChatBundle
    }

    internal val presenter: CreateReminderPresenter by MoxyKtxDelegate(
        mvpDelegate,
        CreateReminderPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(CreateReminderPresenter::class.java)
    }

    /**
     * Created with the fragment rather than the view, so picked values survive a view being
     * recreated on the same instance.
     */
    private val calendar = initCalendar()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.setNavigationIconListener { presenter.onBackPressed() }

        setDateString(calendar)
        setTimeString(calendar)

        setListeners(calendar)
    }

    private fun initCalendar(): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.SECOND, get(Calendar.SECOND) + FIFTEEN_MINUTES)
        }
    }

    /**
     * Each picker is built once per view creation, so its initial selection is the calendar's
     * value at that moment.
     */
    private fun setListeners(calendar: Calendar) = onBinding {
        val datePicker = MaterialDatePicker.Builder
            .datePicker()
            .setSelection(calendar.timeInMillis)
            .build()
        datePicker.addOnPositiveButtonClickListener { onDatePickerSelected(it) }
        setDate.setOnClickListener {
            datePicker.show(parentFragmentManager, "tag")
        }

        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(
                if (DateFormat.is24HourFormat(context))
                    TimeFormat.CLOCK_24H
                else TimeFormat.CLOCK_12H
            )
            .setHour(calendar.get(Calendar.HOUR_OF_DAY))
            .setMinute(calendar.get(Calendar.MINUTE))
            .build()
        timePicker.addOnPositiveButtonClickListener {
            onTimePickerSelected(timePicker.hour, timePicker.minute)
        }
        setTime.setOnClickListener {
            timePicker.show(parentFragmentManager, "tag")
        }

        createReminderBtn.setOnClickListener {
            // Passes the shared calendar object itself, with whatever date and time the pickers
            // last set.
            presenter.createReminder(calendar)
        }

        setPredefinedListeners()
    }

    internal fun setPredefinedListeners() = onBinding {
        hourReminder.setOnClickListener { createPredefinedReminder(HOUR_SECONDS) }
        threeHourReminder.setOnClickListener { createPredefinedReminder(THREE_HOURS_SECONDS) }
        sixHourReminder.setOnClickListener { createPredefinedReminder(SIX_HOURS_SECONDS) }
        twelveHoursReminder.setOnClickListener { createPredefinedReminder(TWELWE_HOURS_SECONDS) }
        twentyFourHoursReminder.setOnClickListener { createPredefinedReminder(DAY_SECONDS) }
        threeDaysReminder.setOnClickListener { createPredefinedReminder(THREE_DAYS_SECONDS) }
        weekReminder.setOnClickListener { createPredefinedReminder(WEEK_SECONDS) }
    }

    /**
     * Counts from the current time, not from the picked date. For example, HOUR_SECONDS adds 3600
     * seconds to now.
     */
    private fun createPredefinedReminder(seconds: Int) {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.SECOND, get(Calendar.SECOND) + seconds)
        }
        presenter.createReminder(calendar)
    }

    internal fun onTimePickerSelected(hour: Int, minute: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        setTimeString(calendar)
    }

    internal fun onDatePickerSelected(timestampMs: Long) {
        // The date picker reports the chosen day as UTC midnight. Reading it in UTC gives that
        // day, whereas a zone west of UTC would report the previous day.
        val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = timestampMs
        }
        // Only the year, month and day change, so the hour and minute from the time picker are
        // kept.
        calendar.set(
            picked.get(Calendar.YEAR),
            picked.get(Calendar.MONTH),
            picked.get(Calendar.DAY_OF_MONTH)
        )
        setDateString(calendar)
    }

    /**
     * Formatted with the device's locale date pattern in the local time zone.
     */
    private fun setDateString(calendar: Calendar) = onBinding {
        val date = DateFormat.getDateFormat(context)
            .format(calendar.time)
        selectedDate.text = date
    }

    /**
     * Uses the device's time pattern, so 12- or 24-hour output matches the picker's clock style.
     */
    private fun setTimeString(calendar: Calendar) = onBinding {
        val date = DateFormat.getTimeFormat(context)
            .format(calendar.time)
        selectedTime.text = date
    }
}
