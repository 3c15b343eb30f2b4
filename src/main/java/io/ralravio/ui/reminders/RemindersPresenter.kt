/*
 * Drives the reminders list screen: it loads reminders for the current filter, toggles or removes
 * single reminders, and opens the chat a reminder points to. Each interactor call runs on the io
 * scheduler, delivers on the ui scheduler and is handed to connect. Results reach the view through
 * viewState, and the last list is kept in reminders so a toggle can change one entry without a
 * reload. Leaving the screen and every finished edit or removal, whether it succeeded or failed,
 * call syncReminders.
 */
package io.ralravio.ui.reminders

import io.ralravio.R
import io.ralravio.core.data.reminder.ReminderItem
import io.ralravio.core.model.reminder.Reminder
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject

class RemindersPresenter @Inject constructor(
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val interactor: RemindersInteractor,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val schedulers: SchedulersProvider
) : BasePresenter<RemindersView>() {

    /**
     * Last list sent to the view; fillReminders replaces it, and onCheckClick rebuilds it from its
     * own entries.
     */
    private var reminders: List<ReminderItem> = listOf()
    /**
     * Filter passed to getRemindersModels and reused by every reload after a removal; it starts as
     * "all".
     */
    var activeFilter: String = "all"

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        init()
    }

    fun init() {
        fillReminders(activeFilter)
    }

    private fun goBack() {
        // syncReminders is started before exit, so leaving through back always triggers a sync.
        interactor.syncReminders()
        flowRouter.exit()
    }

    fun onBackPressed() {
        goBack()
    }

    fun onFilterChanged(filter: String) {
        activeFilter = filter
        fillReminders(filter)
    }

    fun onRemoveClick(reminder: Reminder) {
        val disposable = interactor.removeReminder(reminder.id)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    // Removal reloads the list instead of editing the cached one, on success and
                    // on failure alike, so the view is refreshed from the interactor either way.
                    fillReminders(activeFilter)
                    interactor.syncReminders()
                    systemMessageNotifier.send(R.string.reminders_reminder_removed)
                },
                {
                    fillReminders(activeFilter)
                    interactor.syncReminders()
                    errorHandler.proceed(it) {
                        systemMessageNotifier.send(it)
                    }
                }
            )
        connect(disposable)
    }

    fun onCheckClick(reminder: Reminder) {
        // Flips the read flag: an unread reminder (false) is sent as true, and a read one as
        // false.
        val isReadChanged = !reminder.isRead!!
        val disposable = interactor.editReminder(reminder.id, isReadChanged, reminder.remindTime)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    // A new list is built rather than changing the old one; only the entry whose
                    // reminder id matches gets the flipped flag, and nothing is reloaded.
                    val listCopy = ArrayList<ReminderItem>(reminders.size)
                    reminders.forEach {
                        val itemCopy: ReminderItem = if (it.reminder.id == reminder.id)
                            it.copy(reminder = reminder.copy(isRead = isReadChanged)) else it
                        listCopy.add(itemCopy)
                    }
                    reminders = listCopy
                    // true means the reminder became read and is reported as archived; false is
                    // reported as restored.
                    val systemMessage =
                        if (isReadChanged) R.string.reminders_reminder_arhived else R.string.reminders_reminder_restored
                    viewState.showReminders(reminders)

                    interactor.syncReminders()
                    systemMessageNotifier.send(systemMessage)
                },
                {
                    interactor.syncReminders()
                    errorHandler.proceed(it) {
                        systemMessageNotifier.send(it)
                    }
                }
            )
        connect(disposable)
    }

    fun onShowContextClick(reminder: Reminder) {
        // Swaps the current screen for the chat opened at the reminder's chatId and postNo.
        flowRouter.replaceScreen(
            Screens.detailChatScreen(
                ChatBundle(
                    reminder.chatId,
                    reminder.postNo
                )
            )
        )
    }

    private fun fillReminders(filter: String) {
        // Loading is switched off again in both outcomes below.
        viewState.showLoading(true)
        val disposable =
            interactor.getRemindersModels(filter)
            .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    {
                        reminders = it
                        viewState.showLoading(false)
                        viewState.showReminders(it)
                    },
                    {
                        viewState.showLoading(false)
                        // proceed gets a callback that forwards its message to
                        // systemMessageNotifier.
                        errorHandler.proceed(it) {
                            systemMessageNotifier.send(it)
                        }
                    }
                )
        connect(disposable)
    }
}
