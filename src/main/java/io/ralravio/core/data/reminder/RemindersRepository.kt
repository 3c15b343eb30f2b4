/*
 * Sits between the reminder API and local storage. Create, edit, remove and list calls go straight
 * to the API and return its Single. The summary is fetched remotely, written to local storage, and
 * read back as a Flowable mapped to domain objects. syncRemindersSummary runs at most one sync at
 * a time: it keeps its subscription in a field and only subscribes again once that subscription
 * has ended.
 */
package io.ralravio.core.data.reminder

import io.ralravio.core.data.reminder.mapper.ReminderDtoMapper
import io.ralravio.core.data.reminder.model.RemindersSummaryMapper
import io.ralravio.core.model.reminder.Reminder
import io.ralravio.core.model.reminder.RemindersSummary
import io.ralravio.core.network.entity.requests.CreateReminderRequest
import io.ralravio.core.network.entity.requests.EditReminderRequest
import io.ralravio.core.network.entity.response.RemindersSummaryResponse
import io.ralravio.core.network.reminder.ReminderApi
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.RemindersLocalRepository
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.time.OffsetDateTime
import javax.inject.Inject
import timber.log.Timber

class RemindersRepository @Inject constructor(
    private val apiService: ReminderApi,
    private val localStorage: RemindersLocalRepository,
    private val remindersSummaryMapper: RemindersSummaryMapper,
    private val schedulers: SchedulersProvider,
    private val reminderDtoMapper: ReminderDtoMapper
    ){

    /**
     * Starts disposed so the first syncRemindersSummary call subscribes. It reads as disposed
     * again once the sync succeeds or fails, which lets the next call run.
     */
    private var syncRemindersSummary: Disposable = Disposables.disposed()

    fun removeReminder(id: Int): Single<Any> {
        return apiService.removeReminder(id)
    }

    fun editReminder(
        postId: Int,
        read: Boolean,
        reminderTime: OffsetDateTime?
    ): Single<Any> {
        val body = EditReminderRequest(postId, read, reminderTime)
        return apiService.editReminder(postId, body)
    }

    /**
     * Always asks for the first page of up to 150 list items, and the filter picks read state and
     * expiry. For example, "archive" asks for read reminders, "expired" for unread expired ones,
     * "queue" for unread unexpired ones, and any other value for unread ones with no expiry
     * filter.
     */
    fun remoteReminders(filter: String): Single<List<Reminder>> {
        val params = mutableMapOf<String, String>().apply {
            put("limit", "150")
            put("type", "list")
            put("page", "1")
        }

        if (filter == "archive") {
            params["is_read"] = "true"
        } else {
            params["is_read"] = "false"
        }

        if (filter == "expired") {
            params["is_expired"]= "true"
        }

        if (filter == "queue") {
            params["is_expired"]= "false"
        }

        return apiService.getReminders(params).map { response ->
            response.reminds.map { reminderDtoMapper.map(it) }
        }
    }

    fun getRemindersSummaryLSObservable(): Flowable<List<RemindersSummary>> {
        return localStorage.getRemindersSummaryFlowable().map { remindersSummaryMapper.toDomain(it) }
    }

    fun createReminder(
        postId: Int,
        postNo: Int,
        authorId: Int,
        remindTime: OffsetDateTime,
        text: String?
    ): Single<Any> {
        return apiService.createReminder(
            CreateReminderRequest(postId, postNo, authorId, remindTime, text)
        )
    }

    fun syncRemindersSummary() {
        if (syncRemindersSummary.isDisposed) {
            syncRemindersSummary = syncRemindersSummaryRemote()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.io())
                .subscribe({
                    Timber.tag("Syncaction").d("Reminders synchronized!")

                }, {
                    Timber.tag("Syncaction").e("Reminders synchronize failed!!")

                })
        }
    }

    /**
     * The summary is saved to local storage inside flatMap, on the subscribing thread, before the
     * response is passed on unchanged. A save failure therefore ends the Single with that error.
     */
    fun syncRemindersSummaryRemote(): Single<RemindersSummaryResponse> {
        return apiService.syncReminders().flatMap { response ->
            localStorage.saveRemindersSummary(remindersSummaryMapper.toEntity(response.summary))
            Single.just(response)
        }
    }
}
