/*
 * Lets the user set the date and time of a reminder for a chat post, or pick a preset delay, and
 * hands the resulting Calendar to the presenter. The calendar field starts fifteen minutes ahead
 * of now. The date and time pickers change that one object in place, and the date and time labels
 * are refreshed after each change. The create button sends that same object. The ChatBundle read
 * from the arguments is bound into the scope, so the presenter gets the same chat and post ids.
 * Preset buttons build a fresh Calendar from now and leave the shared one untouched.
 */
package io.ralravio.ui.reminderscreateedit

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentReminderCreateBinding
import io.ralravio.ui.chat.ChatBundle
import java.util.Calendar
import java.util.TimeZone
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class CreateReminderMvpFragment :
    BindingMvpFragment<FragmentReminderCreateBinding>(),
    CreateReminderView {

    companion object {
        /**
         * Offsets are in seconds and are added to Calendar.SECOND. A lenient Calendar rolls the
         * overflow into minutes, hours and days. For example, WEEK_SECONDS is 7 * 86400 = 604800,
         * which fits easily in an Int.
         */
        const val FIFTEEN_MINUTES = 15 * 60
        const val HOUR_SECONDS = 60 * 60
        const val THREE_HOURS_SECONDS = 3 * HOUR_SECONDS
        const val SIX_HOURS_SECONDS = 6 * HOUR_SECONDS
        const val TWELWE_HOURS_SECONDS = 12 * HOUR_SECONDS
        const val DAY_SECONDS = 24 * HOUR_SECONDS
        const val THREE_DAYS_SECONDS = 3 * DAY_SECONDS
        const val WEEK_SECONDS = 7 * DAY_SECONDS

        fun newInstance(chatBundle: ChatBundle): CreateReminderMvpFragment {
            val fragment = CreateReminderMvpFragment()
            val args = Bundle()
            // The key must match the "arguments" key that the bundle delegate below reads back.
            args.putSerializable("arguments", chatBundle)
            fragment.arguments = args
            return fragment
        }
    }

    // Reads the ChatBundle passed through newInstance from the fragment arguments
    val bundle: ChatBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("arguments")
        // A null value passes this check but then fails at the cast to the non-null ChatBundle
        // below, so the fragment needs arguments from newInstance.
        if (value != null && value !is ChatBundle) {
            throw ClassCastException("Property arguments has different class type")
        }
        value as ChatBundle
    }
    /**
     * The presenter is created from the DI scope on first access, under this tag. This relies on
     * installModules having already bound ChatBundle and the interactor.
     */
    private val presenter: CreateReminderPresenter by MoxyKtxDelegate(
        mvpDelegate,
        CreateReminderPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(CreateReminderPresenter::class.java)
    }

    /**
     * This is the fragment's shared, mutable reminder time. The pickers mutate its fields, and
     * createReminderBtn passes this same instance.
     */
    private val calendar = initCalendar()

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                // This binds the exact bundle from the arguments, so the presenter's injected
                // ChatBundle carries this screen's chat and post ids.
                bind(ChatBundle::class.java)
                    .toInstance(bundle)
                bind<CreateReminderInteractor>()
                    .toClass<CreateReminderInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.setNavigationIconListener { presenter.onBackPressed() }
        // The labels are filled before the listeners are attached, so they show the initial
        // now-plus-fifteen-minutes value.
        setDateString(calendar)
        setTimeString(calendar)
        setListeners(calendar)
    }

    private fun initCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        // At 10:50:30, SECOND becomes 30 + 900 = 930, which the lenient Calendar normalizes to
        // 11:05:30.
        calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND) + FIFTEEN_MINUTES)
        return calendar
    }

    private fun setListeners(calendar: Calendar) {
        onBinding {
            // The picker is built once and preselects the calendar's value at this moment. Later
            // changes to calendar do not move its preselection.
            val datePicker = MaterialDatePicker.Builder
                .datePicker()
                .setSelection(calendar.timeInMillis)
                .build()
            datePicker.addOnPositiveButtonClickListener { onDatePickerSelected(it) }
            setDate.setOnClickListener {
                datePicker.show(parentFragmentManager, "tag")
            }

            // Follows the device's 12- or 24-hour setting.
            val is24Hour = DateFormat.is24HourFormat(context)
            // The initial hour and minute come from the calendar as it stood when the listeners
            // were set up.
            val timePicker = MaterialTimePicker.Builder()
                .setTimeFormat(if (is24Hour) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
                .setHour(calendar[Calendar.HOUR_OF_DAY])
                .setMinute(calendar[Calendar.MINUTE])
                .build()

            timePicker.addOnPositiveButtonClickListener {
                onTimePickerSelected(timePicker.hour, timePicker.minute)
            }
            setTime.setOnClickListener {
                timePicker.show(parentFragmentManager, "tag")
            }

            createReminderBtn.setOnClickListener {
                // Sends the shared calendar, with whatever date and time the pickers last set.
                presenter.createReminder(calendar)
            }

            setPredefinedListeners()
        }
    }

    private fun setPredefinedListeners() {
        onBinding {
            hourReminder.setOnClickListener {
                createPredefinedReminder(HOUR_SECONDS)
            }
            threeHourReminder.setOnClickListener {
                createPredefinedReminder(THREE_HOURS_SECONDS)
            }
            sixHourReminder.setOnClickListener {
                createPredefinedReminder(SIX_HOURS_SECONDS)
            }
            twelveHoursReminder.setOnClickListener {
                createPredefinedReminder(TWELWE_HOURS_SECONDS)
            }
            twentyFourHoursReminder.setOnClickListener {
                createPredefinedReminder(DAY_SECONDS)
            }
            threeDaysReminder.setOnClickListener {
                createPredefinedReminder(THREE_DAYS_SECONDS)
            }
            weekReminder.setOnClickListener {
                createPredefinedReminder(WEEK_SECONDS)
            }
        }
    }

    /**
     * This ignores any picked date or time and counts from the current moment. With HOUR_SECONDS
     * at 09:10:00, the result is 10:10:00.
     */
    private fun createPredefinedReminder(seconds: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND) + seconds)
        presenter.createReminder(calendar)
    }

    private fun onTimePickerSelected(hour: Int, minute: Int) {
        // Only the hour and minute change. The date and the seconds stay as they were.
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        setTimeString(calendar)
    }

    private fun onDatePickerSelected(selection: Long) {
        // The picker selection is midnight UTC; only take the day and keep the chosen time
        val selected = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        selected.timeInMillis = selection
        // The fields are read from a UTC calendar so the local offset cannot shift the day. A
        // midnight-UTC selection read in a UTC-5 zone would land on the previous day at 19:00.
        calendar.set(selected[Calendar.YEAR], selected[Calendar.MONTH], selected[Calendar.DAY_OF_MONTH])
        setDateString(calendar)
    }

    private fun setDateString(calendar: Calendar) {
        onBinding {
            // Uses the context's locale-dependent short date format.
            val format = DateFormat.getDateFormat(context)
                .format(calendar.time)
            selectedDate.text = format
        }
    }
    private fun setTimeString(calendar: Calendar) {
        onBinding {
            selectedTime.text = DateFormat.getTimeFormat(context)
                .format(calendar.time)
        }
    }
}
