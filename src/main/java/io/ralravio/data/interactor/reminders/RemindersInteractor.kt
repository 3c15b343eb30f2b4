/*
 * Passes reminder create, edit, remove, sync and summary calls straight to the reminders
 * repository, and joins remote reminders with their posts. remoteReminders first loads the
 * reminders response for a filter, then requests the posts for its reminds, pairs both results and
 * gives each reminder its matching post.
 */
package io.ralravio.data.interactor.reminders

import io.ralravio.data.post.PostsRepository
import io.ralravio.data.reminder.RemindersRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.time.OffsetDateTime
import javax.inject.Inject
import remote.RemindersResponse

class RemindersInteractor @Inject constructor(
    private val remindersRepository: RemindersRepository,
    private val postsRepository: PostsRepository
) {

    fun removeReminder(id: Int) = remindersRepository.removeReminder(id)
    fun editReminder(id: Int, enabled: Boolean, time: OffsetDateTime?) =
        remindersRepository.editReminder(id, enabled, time)

    fun createReminder(groupId: Int, postId: Int, taskId: Int, remindTime: OffsetDateTime, text: String?) =
        remindersRepository.createReminder(groupId, postId, taskId, remindTime, text)

    fun getRemindersSummaryFlowable() = remindersRepository.getRemindersSummaryLSObservable()

    fun syncReminders() {
        remindersRepository.syncRemindersSummary()
    }

    fun remoteReminders(filter: String): Single<RemindersResponse> = remindersRepository.remoteReminders(filter)
        .flatMap {
            // The zip pairs the posts with the original response so that both are available in the
            // next step.
            Single.zip(
                postsRepository.getPostsFromReminders(it.reminds),
                Single.just(it),
                BiFunction { r1, r2 -> Pair(r1, r2) }
            )
        }
        .map { (posts, reminders) ->
            val reminds = reminders.reminds.map { rem ->
                val post = posts.find { it.post_no == rem.post_no }
                rem.copy(post = post)
            }
            // copy keeps every other field of the response and replaces only the reminds list.
            reminders.copy(reminds = reminds)
        }
}
