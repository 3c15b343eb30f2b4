/*
 * Converts posts between three shapes: the stored PostEntity, which keeps event, meta and parsed
 * text as JSON trees; the PostDto transfer object; and the domain Post. Outgoing rows in
 * PostSendingEntity also map to Post. Entity and DTO sources yield posts marked DELIVERED, while
 * sending rows yield SENDING. Writing an entity serializes with fresh Gson instances, while
 * reading parsed text goes through the injected gson.
 */
package io.ralravio.data.mappers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.ralravio.core.storage.entity.PostEntity
import io.ralravio.core.storage.entity.PostSendingEntity
import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.domain.PostStates
import io.ralravio.data.post.domain.TextParsed
import io.ralravio.data.post.domain.getEventFromJson
import io.ralravio.data.post.domain.getMetaFromJson
import io.ralravio.data.post.dto.PostDto
import java.lang.reflect.Type
import javax.inject.Inject
import timber.log.Timber

class PostMapper @Inject constructor(
    private val gson: Gson
) {

    /**
     * Parsed text is read back from JSON by textParsedJsonMapper, so a missing, JSON-null or
     * malformed text_parsed becomes a null textParsed rather than an error.
     */
    fun toDomain(source: PostEntity) = Post(
        chatId = source.chat_id,
        postNo = source.post_no,
        userId = source.user_id,
        event = source.event.getEventFromJson(),
        meta = source.meta.getMetaFromJson(),
        replyNo = source.reply_no,
        uuid = source.uuid,
        text = source.text,
        textParsed = textParsedJsonMapper(source.text_parsed),
        timeCreated = source.time_created,
        timeEdited = source.time_edited,
        uniqueName = source.unique_name,
        status = source.status,
        postState = PostStates.DELIVERED
    )

    fun toDtoFromEntity(source: PostEntity) = PostDto(
        chatId = source.chat_id,
        postNo = source.post_no,
        userId = source.user_id,
        event = source.event.getEventFromJson(),
        meta = source.meta.getMetaFromJson(),
        replyNo = source.reply_no,
        uuid = source.uuid,
        text = source.text,
        textParsed = textParsedJsonMapper(source.text_parsed),
        timeCreated = source.time_created,
        timeEdited = source.time_edited,
        uniqueName = source.unique_name,
        status = source.status,
    )

    fun toDomain(source: List<PostEntity>): List<Post> {
        return source.map { toDomain(it) }
    }

    fun toDomainSending(source: List<PostSendingEntity>): List<Post> {
        return source.map { toDomain(it) }
    }

    /**
     * No parsed JSON is read here: the raw text is wrapped as one segment of kind "text". Status
     * is not passed, so Post's default value applies.
     */
    fun toDomain(source: PostSendingEntity) = Post(
        chatId = source.chat_id,
        postNo = source.post_no,
        userId = source.user_id,
        event = source.event.getEventFromJson(),
        meta = source.meta.getMetaFromJson(),
        replyNo = source.reply_no,
        uuid = source.uuid,
        text = source.text,
        textParsed = listOf(TextParsed("text", source.text)),
        timeCreated = source.time_created,
        timeEdited = source.time_edited,
        uniqueName = source.unique_name,
        postState = PostStates.SENDING
    )

    fun toDomain(source: PostDto) = Post(
        chatId = source.chatId,
        postNo = source.postNo,
        userId = source.userId,
        event = source.event,
        meta = source.meta,
        replyNo = source.replyNo,
        uuid = source.uuid,
        text = source.text,
        textParsed = source.textParsed,
        timeCreated = source.timeCreated,
        timeEdited = source.timeEdited,
        uniqueName = source.uniqueName,
        status = source.status,
        postState = PostStates.DELIVERED
    )

    /**
     * A null uuid is stored as an empty string, and ver falls back to 0 when meta or its ver is
     * null. Gson turns a null event, meta or textParsed into JsonNull, which textParsedJsonMapper
     * maps back to null on reading.
     */
    fun toEntity(source: PostDto) = PostEntity(
        chat_id = source.chatId,
        post_no = source.postNo,
        event = Gson().toJsonTree(source.event),
        meta = Gson().toJsonTree(source.meta),
        reply_no = source.replyNo,
        uuid = source.uuid ?: "",
        text = source.text,
        text_parsed = Gson().toJsonTree(source.textParsed),
        time_created = source.timeCreated,
        time_edited = source.timeEdited,
        unique_name = source.uniqueName,
        user_id = source.userId,
        ver = source.meta?.ver ?: 0,
        status = source.status
    )

    /**
     * The post's postState is not passed on to the PostDto, while timeUserUpdated is carried
     * across.
     */
    fun toDto(source: Post) = PostDto(
        chatId = source.chatId,
        postNo = source.postNo,
        userId = source.userId,
        event = source.event,
        meta = source.meta,
        replyNo = source.replyNo,
        uuid = source.uuid,
        text = source.text,
        textParsed = source.textParsed,
        timeCreated = source.timeCreated,
        timeEdited = source.timeEdited,
        uniqueName = source.uniqueName,
        timeUserUpdated = source.timeUserUpdated,
        status = source.status
    )

    fun toEntity(list: List<PostDto>): List<PostEntity> = list.map { toEntity(it) }

    private fun textParsedJsonMapper(element: JsonElement?): List<TextParsed>? {
        return if (element == null || element is JsonNull) null
        else try {
            // The anonymous TypeToken subclass keeps the List<TextParsed> element type that
            // erasure would otherwise lose, so Gson builds TextParsed items rather than generic
            // maps.
            val type: Type = object : TypeToken<List<TextParsed>>() {}.type
            gson.fromJson(element, type) as List<TextParsed>
        } catch (e: JsonSyntaxException) {
            // Only syntax errors are caught and logged here; any other exception thrown by Gson
            // propagates to the caller.
            Timber.e(e)
            null
        }
    }

}
