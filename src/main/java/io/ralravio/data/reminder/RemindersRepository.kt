/*
 * Sends reminder create, edit, remove and list calls to the API, and keeps a locally stored
 * reminders summary in step with the server. syncRemindersSummary starts a background fetch
 * through syncRemindersSummaryRemote, which maps the response summary and saves it locally.
 * getRemindersSummaryLSObservable streams that stored summary back as domain objects, so its
 * subscribers receive the result of each successful sync. One Disposable field lets only one sync
 * subscription run at a time.
 */
package io.ralravio.data.reminder

import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.entity.requests.CreateReminderRequest
import io.ralravio.core.network.entity.requests.EditReminderRequest
import io.ralravio.core.network.entity.response.RemindersResponse
import io.ralravio.core.network.entity.response.RemindersSummaryResponse
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.RemindersLocalRepository
import io.ralravio.data.mappers.RemindersSummaryMapper
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber
import java.time.OffsetDateTime
import javax.inject.Inject

class RemindersRepository @Inject constructor(
    private val apiService: RalravioApi,
    private val localStorage: RemindersLocalRepository,
    private val remindersSummaryMapper: RemindersSummaryMapper,
    private val schedulers: SchedulersProvider,
) {
    /**
     * Starts disposed so the first sync call subscribes; after the sync succeeds or fails, the
     * subscription reports itself disposed, which lets a later call start again.
     */
    private var syncRemindersSummary: Disposable = Disposables.disposed()

    fun removeReminder(id: Int): Single<Any> = apiService.removeReminder(id)

    fun editReminder(
        id: Int,
        isRead: Boolean,
        time: OffsetDateTime?
    ): Single<Any> = apiService.editReminder(id, EditReminderRequest(id, isRead, time))

    /**
     * Always asks for page 1 with up to 150 list items, so reminders past that count are not
     * returned.
     */
    fun remoteReminders(filter: String): Single<RemindersResponse> {
        val filters = mutableMapOf(
            "limit" to 150.toString(),
            "type" to "list",
            "page" to 1.toString()
        )
        // For example, "archive" sends is_read=true with no is_expired, "expired" sends
        // is_read=false and is_expired=true, "queue" sends is_read=false and is_expired=false, and
        // any other value sends only is_read=false.
        if (filter == "archive") {
            filters["is_read"] = true.toString()
        } else {
            filters["is_read"] = false.toString()
        }
        if (filter == "expired") {
            filters["is_expired"] = true.toString()
        }
        if (filter == "queue") {
            filters["is_expired"] = false.toString()
        }
        return apiService.getReminders(filters)
    }

    fun getRemindersSummaryLSObservable(): Flowable<List<RemindersSummary>> {
        return localStorage
            .getRemindersSummaryFlowable()
            .map { remindersSummaryMapper.toDomain(it) }
    }

    fun createReminder(
        post_no: Int,
        chat_id: Int,
        thread_post_no: Int,
        remindTime: OffsetDateTime,
        remindText: String?
    ): Single<Any> {
        return apiService.createReminder(
            CreateReminderRequest(
                post_no,
                chat_id,
                thread_post_no,
                remindTime,
                remindText
            )
        )
    }

    fun syncRemindersSummary() {
        // A call made while a sync is still running is ignored rather than starting a second
        // request.
        if (syncRemindersSummary.isDisposed) {
            syncRemindersSummary =
                syncRemindersSummaryRemote()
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
     * The mapped summary is written to local storage inside flatMap, before the response is passed
     * on; if the API call fails, nothing is saved.
     */
    fun syncRemindersSummaryRemote(): Single<RemindersSummaryResponse> =
        apiService.syncReminders()
            .flatMap {
                localStorage.saveRemindersSummary(remindersSummaryMapper.toEntity(it.summary))
                Single.just(it)
            }
}
