/*
 * Backs a screen where the user picks a time, a date and a time zone and turns them into a chat
 * label. On first attach it loads the current time, date and zone on the io scheduler and pushes
 * them to the view on the ui scheduler. The pickers then overwrite the stored fields through
 * onTimeSet, onDateSet and onTimeZoneSelected. onCheckClick passes the stored values to the
 * interactor, posts the resulting string on the event bus for bundle.chatId and leaves the flow.
 */
package io.ralravio.ui.date

import io.ralravio.core.data.datetime.DateTimeLabel
import io.ralravio.core.data.datetime.TimeZone
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.events.Event
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.events.EventType
import javax.inject.Inject
import timber.log.Timber

class DateTimePresenter @Inject constructor(
    private val interactor: DateTimeInteractor,
    private val schedulersProvider: SchedulersProvider,
    private val eventBus: EventBus,
    private val bundle: DateTimeBundle,
    private val flowRouter: FlowRouter
) : BasePresenter<DateTimeView>() {

    /**
     * Latest values chosen on this screen. All except showDate must be set before onCheckClick,
     * because it does nothing otherwise.
     */
    private var date: String? = null
    private var time: String? = null
    private var timeZone: TimeZone? = null
    private var showDate = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The three loads run asynchronously, so the date and time pushed below are only those
        // already held when these calls return; each load also pushes its own result when it
        // emits.
        getCurrentTime()
        getCurrentDate()
        getCurrentTimeZone()
        date?.let {
            viewState.setDate(it)
        }
        time?.let {
            viewState.setTime(it)
        }
        viewState.showDate(showDate)
    }

    private fun getCurrentTimeZone() {
        interactor.getCurrentTimeZone()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe(
                {
                    timeZone = it
                    // The first label combines title and offset: title Berlin and gmt GMT+1 give
                    // Berlin (GMT+1). A later pick through onTimeZoneSelected shows only the
                    // offset.
                    viewState.setTimeZone("${it.title} (${it.gmt!!})")
                },
                Throwable::printStackTrace
            )
    }

    private fun getCurrentTime() {
        interactor.getCurrentTime()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe(
                {
                    time = it
                    viewState.setTime(it!!)
                },
                Throwable::printStackTrace
            )
    }

    private fun getCurrentDate() {
        interactor.getCurrentDate()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe(
                {
                    date = it
                    viewState.setDate(it!!)
                },
                Throwable::printStackTrace
            )
    }

    fun onZoneClick() {
        // Returns without opening the picker until the current zone has loaded; that zone's zone
        // value is what the interactor gets for building the list.
        interactor.getTimezones((timeZone ?: return).zone)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe(
                {
                    viewState.showTimeZonePicker(it!!)
                },
                { Timber.e(it) }
            )
    }

    fun onTimeClick() {
        viewState.showTimePicker()
    }

    fun onDateSwitchChanged(checked: Boolean) {
        showDate = checked
        viewState.showDate(showDate)
    }

    fun onTimeSet(hourOfDay: Int, minute: Int) {
        // Stored as the interactor's formatted string so that onCheckClick can pass it on
        // unchanged.
        time = interactor.getTime(hourOfDay, minute)
        viewState.setTime(time!!)
    }

    /**
     * Takes an epoch millisecond value, not the year, month and day of
     * DateTimeSetListener.onDateSet.
     */
    fun onDateSet(timeInMillis: Long) {
        date = interactor.getDate(timeInMillis)
        viewState.setDate(date!!)
    }

    fun onTimeZoneSelected(timeZone: TimeZone) {
        this.timeZone = timeZone
        viewState.showTimeZone(timeZone.gmt!!)
    }

    fun onDateClick() {
        viewState.showDatePicker()
    }

    fun onCheckClick() {
        // A missing time, date or zone makes the click do nothing, with no message; showDate is
        // passed along as it stands.
        interactor.getChatString(time ?: return, date ?: return, timeZone ?: return, showDate)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe(
                {
                    eventBus.send(
                        Event(
                            EventType.DATE_TIME_LABEL,
                            DateTimeLabel(bundle.chatId, it!!)
                        )
                    )
                    // Exit happens only after the event is sent; on error the failure is logged
                    // and the screen stays open.
                    flowRouter.exit()
                },
                { Timber.e(it) }
            )
    }

    /**
     * Leaves without posting any label.
     */
    fun onBackClick() {
        flowRouter.exit()
    }
}
