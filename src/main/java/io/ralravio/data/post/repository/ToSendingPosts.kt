/*
 * Converts stored sending entities to SendingPost values, keeping chat_id, text and uuid and
 * dropping fields such as reply_no and user_id.
 */
package io.ralravio.data.post.repository

import io.ralravio.core.storage.entity.PostSendingEntity
import io.ralravio.data.post.domain.SendingPost

internal object ToSendingPosts : Function1<List<PostSendingEntity>, List<SendingPost>> {
    override fun invoke(posts: List<PostSendingEntity>): List<SendingPost> {
        return posts.map { SendingPost(it.chat_id, text = it.text, uuid = it.uuid) }
    }
}
