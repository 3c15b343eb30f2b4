/*
 * Converts draft posts between the domain model and the storage entity, field by field. The list
 * versions map each element in order.
 */
package io.ralravio.core.data.mappers

import io.ralravio.core.model.post.DraftPost
import io.ralravio.core.storage.entity.DraftPostEntity
import javax.inject.Inject

class DraftPostMapper @Inject constructor() {

    /**
     * replyNo and isEdit go into reply_no and is_edit. chatId and text are copied as they are.
     */
    fun toEntity(source: DraftPost) = DraftPostEntity(
        chatId = source.chatId,
        reply_no = source.replyNo,
        is_edit = source.isEdit,
        text = source.text
    )

    fun toDomain(source: DraftPostEntity) = DraftPost(
            chatId = source.chatId,
            replyNo = source.reply_no,
            isEdit = source.is_edit,
            text = source.text
    )

    fun toEntity(source: List<DraftPost>) = source.map { toEntity(it) }

    fun toDomain(source: List<DraftPostEntity>) = source.map { toDomain(it) }
}
