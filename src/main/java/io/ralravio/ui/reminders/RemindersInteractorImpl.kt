/*
 * Implements the reminders interactor mostly by delegating to the reminders repository. The one
 * real composition is for the list screen, where reminders fetched for a filter are joined with
 * their posts and an author avatar URL into ReminderItem rows. Remove, edit, summary and sync
 * calls pass straight through.
 */
package io.ralravio.ui.reminders

import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.reminder.ReminderItem
import io.ralravio.core.data.reminder.RemindersRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.reminder.Reminder
import io.ralravio.core.model.reminder.RemindersSummary
import io.ralravio.core.model.user.UserAvatar
import io.reactivex.Flowable
import io.reactivex.Single
import java.time.OffsetDateTime
import javax.inject.Inject

class RemindersInteractorImpl @Inject constructor(
    private val remindersRepository: RemindersRepository,
    private val postsRepository: PostsRepository,
    private val urlRepository: UrlRepository
) : RemindersInteractor {

    /**
     * Posts are requested only after the reminders arrive, because they are looked up from that
     * list; an error from either Single fails the whole result.
     */
    override fun getRemindersModels(filter: String): Single<List<ReminderItem>> {
        return remindersRepository.remoteReminders(filter)
            .flatMap {
                // Zipping with Single.just carries the reminder list alongside the posts so the
                // following map sees both.
                Single.zip(
                    postsRepository.getPostsFromReminders(it),
                    Single.just(it)
                ) { posts, reminders ->
                    Pair(posts, reminders)
                }
            }
            .map { pair ->
                val posts = pair.first
                val reminders = pair.second
                // Output keeps reminder order and count; a reminder with no post of matching
                // postNo gets a null post, and with duplicate postNo the first matching post is
                // used.
                reminders.map { reminder ->
                    ReminderItem(
                        reminder,
                        posts.firstOrNull { post ->
                            post.postNo == reminder.postNo
                        },
                        urlRepository.getImageUrl(
                            object : UserAvatar {
                                // Read on every access and falls back to 0 when the reminder has
                                // no meta or no authorId.
                                override val id: Int
                                    get() = reminder.meta?.authorId ?: 0
                            }
                        )
                    )
                }
            }
    }

    override fun removeReminder(id: Int): Single<Any> {
        return remindersRepository.removeReminder(id)
    }

    override fun editReminder(
        id: Int,
        isRead: Boolean,
        remindTime: OffsetDateTime?
    ): Single<Any> {
        return remindersRepository.editReminder(id, isRead, remindTime)
    }

    override fun getRemindersSummaryFlowable(): Flowable<List<RemindersSummary>> {
        return remindersRepository.getRemindersSummaryLSObservable()
    }

    override fun syncReminders() {
        remindersRepository.syncRemindersSummary()
    }
}
