/*
 * Declares creating a reminder for a chat post, with flags, a time and optional text, and loading
 * a post, each as a Single.
 */
package io.ralravio.ui.reminderscreateedit

import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.reactivex.Single
import java.time.OffsetDateTime

interface CreateReminderInteractor {
    fun createReminder(
        chatId: Int,
        postNo: Int,
        flags: Int,
        remindTime: OffsetDateTime,
        text: String?
    ): Single<Any>

    fun getPost(postUid: PostUid): Single<Post>
}
