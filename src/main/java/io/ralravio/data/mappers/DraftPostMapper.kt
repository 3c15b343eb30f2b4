/*
 * Converts drafts between the domain DraftPost and the stored DraftPostEntity, copying chat id,
 * reply number, edit flag and text one to one. The list overloads map each element through the
 * single-item versions and keep the order.
 */
package io.ralravio.data.mappers

import io.ralravio.core.storage.entity.DraftPostEntity
import io.ralravio.data.post.domain.DraftPost
import javax.inject.Inject

class DraftPostMapper @Inject constructor() {
    fun toEntity(source: DraftPost): DraftPostEntity {
        return DraftPostEntity(
            chatId = source.chatId,
            reply_no = source.replyNo,
            is_edit = source.isEdit,
            text = source.text
        )
    }

    fun toDomain(source: DraftPostEntity): DraftPost {
        return DraftPost(
            chatId = source.chatId,
            replyNo = source.reply_no,
            isEdit = source.is_edit,
            text = source.text
        )
    }

    fun toEntity(source: List<DraftPost>) =
        source.map { item -> toEntity(item) }

    fun toDomain(source: List<DraftPostEntity>) =
        source.map { item -> toDomain(item) }
}
