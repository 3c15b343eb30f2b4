/*
 * Maps a deferred post DTO to the domain model by copying its top-level fields and handing the
 * nested data to DeferredPostDataMapper.
 */
package io.ralravio.core.data.post.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.post.DeferredPost
import io.ralravio.core.network.post.model.DeferredPostDto

import javax.inject.Inject

class DefferedPostMapper @Inject constructor(
    private val dataMapper: DeferredPostDataMapper
) : Mapper<DeferredPostDto, DeferredPost> {

    override fun map(from: DeferredPostDto): DeferredPost = DeferredPost(
        id = from.id,
        chatId = from.chatId,
        data = dataMapper.map(from.data),
        timeCreated = from.timeCreated,
        timeSending = from.timeSending,
        userId = from.userId
    )
}
