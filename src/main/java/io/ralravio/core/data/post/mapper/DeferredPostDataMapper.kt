/*
 * Maps deferred post data from its DTO to the domain model field by field. The chat title is the
 * exception: it is looked up through ChatDelegate using the DTO's chatId.
 */
package io.ralravio.core.data.post.mapper

import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.post.DeferredPostData
import io.ralravio.core.network.post.model.DeferredPostDataDto

import javax.inject.Inject

class DeferredPostDataMapper @Inject constructor(
    private val chatDelegate: ChatDelegate
) : Mapper<DeferredPostDataDto, DeferredPostData> {
    override fun map(from: DeferredPostDataDto): DeferredPostData = DeferredPostData(
        chatId = from.chatId,
        chatTitle = chatDelegate.getChatRx(from.chatId).blockingGet().xTitle,
        quoteRange = from.quoteRange,
        replyNo = from.replyNo,
        senderRef = from.senderRef,
        text = from.text,
        userId = from.userId
    )
}
