/*
 * Implements reminder creation and post loading by passing every argument unchanged to the
 * reminders and posts repositories and returning their Single results as they are. It adds no
 * scheduling, mapping or error handling, so callers choose the threads and handle failures.
 */
package io.ralravio.ui.reminderscreateedit

import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.reminder.RemindersRepository
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.reactivex.Single
import java.time.OffsetDateTime
import javax.inject.Inject

class CreateReminderInteractorImpl @Inject constructor(
    private val remindersRepository: RemindersRepository,
    private val postsRepository: PostsRepository
) : CreateReminderInteractor {
    override fun createReminder(
        chatId: Int,
        postNo: Int,
        flags: Int,
        remindTime: OffsetDateTime,
        text: String?
    ): Single<Any> =
        remindersRepository.createReminder(chatId, postNo, flags, remindTime, text)

    override fun getPost(postUid: PostUid): Single<Post> = postsRepository.getPost(postUid)

}
