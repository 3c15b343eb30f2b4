/*
 * Converts posts between the database PostEntity, the unsent PostSendingEntity, the network
 * PostDto and the domain Post. An entity's event, meta and text_parsed are raw Gson JSON trees.
 * Reading an entity decodes them through the companion helpers, and writing one from a DTO encodes
 * them with toJsonTree. Nested event, meta and text segments go through the injected sub-mappers,
 * and every domain post gets its avatar URL from UrlRepository. Stored rows and network posts
 * become DELIVERED, and unsent rows become SENDING.
 */
package io.ralravio.core.data.post.mapper

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostStates
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.network.post.model.MetaDto
import io.ralravio.core.network.post.model.PostDto
import io.ralravio.core.network.post.model.PostEventDto
import io.ralravio.core.storage.entity.PostEntity
import io.ralravio.core.storage.entity.PostSendingEntity
import javax.inject.Inject
import timber.log.Timber

/**
 * Only textParsedJsonMapper reads the injected gson. Event and meta decoding and all entity
 * encoding create their own Gson instances.
 */
class PostMapper @Inject constructor(
    private val gson: Gson,
    private val textParsedMapper: TextParsedMapper,
    private val metaMapper: MetaMapper,
    private val postEventMapper: PostEventMapper,
    private val urlRepository: UrlRepository
) {

    /**
     * The JSON columns are decoded here. A null or JsonNull column gives a null field, and
     * unparseable text_parsed is logged and also gives null. State is always DELIVERED for stored
     * rows.
     */
    fun toDomain(source: PostEntity): Post {
        return Post(
            chatId = source.chat_id,
            postNo = source.post_no,
            userId = source.user_id,
            event = getEventFromJson(source.event)?.let(postEventMapper::toDomain),
            meta = getMetaFromJson(source.meta)?.let(metaMapper::toDomain),
            replyNo = source.reply_no,
            uuid = source.uuid,
            text = source.text,
            textParsed = textParsedJsonMapper(this, source.text_parsed),
            timeCreated = source.time_created,
            timeEdited = source.time_edited,
            uniqueName = source.unique_name,
            status = source.status,
            state = PostStates.DELIVERED,
            avatarUrl = urlRepository.getImageUrl(source)
        )
    }

    /**
     * Network posts arrive already typed, so nested objects map directly with no JSON decoding.
     * State is DELIVERED.
     */
    fun toDomain(source: PostDto): Post {
        return Post(
            chatId = source.chatId,
            postNo = source.postNo,
            userId = source.userId,
            event = source.event?.let(postEventMapper::toDomain),
            meta = source.meta?.let(metaMapper::toDomain),
            replyNo = source.replyNo,
            uuid = source.uuid,
            text = source.text,
            textParsed = source.textParsed?.map(textParsedMapper::toDomain),
            timeCreated = source.timeCreated,
            timeEdited = source.timeEdited,
            uniqueName = source.uniqueName,
            status = source.status,
            state = PostStates.DELIVERED,
            avatarUrl = urlRepository.getImageUrl(source)
        )
    }

    fun toDomain(source: List<PostEntity>): List<Post> {
        return source.map { toDomain(it) }
    }

    fun toDomainSending(source: List<PostSendingEntity>): List<Post> {
        return source.map { toDomain(it) }
    }

    /**
     * An unsent post has no parsed text, so textParsed is a single "text" segment holding the raw
     * text. Status is not passed, so the Post default applies.
     */
    fun toDomain(source: PostSendingEntity): Post {
        return Post(
            chatId = source.chat_id,
            postNo = source.post_no,
            userId = source.user_id,
            event = getEventFromJson(source.event)?.let(postEventMapper::toDomain),
            meta = getMetaFromJson(source.meta)?.let(metaMapper::toDomain),
            replyNo = source.reply_no,
            uuid = source.uuid,
            text = source.text,
            textParsed = listOf(
                TextParsed(
                    type = "text",
                    value = source.text
                )
            ),
            timeCreated = source.time_created,
            timeEdited = source.time_edited,
            uniqueName = source.unique_name,
            state = PostStates.SENDING,
            avatarUrl = urlRepository.getImageUrl(source)
        )
    }

    /**
     * A null uuid becomes an empty string, so the DTO always carries a uuid. The domain state and
     * avatarUrl are not copied.
     */
    fun toDto(source: Post): PostDto {
        return PostDto(
            chatId = source.chatId,
            postNo = source.postNo,
            userId = source.userId,
            event = source.event?.let(postEventMapper::toDto),
            meta = source.meta?.let(metaMapper::toDto),
            replyNo = source.replyNo,
            uuid = source.uuid ?: "",
            text = source.text,
            textParsed = source.textParsed?.map(textParsedMapper::toDto),
            timeCreated = source.timeCreated,
            timeEdited = source.timeEdited,
            uniqueName = source.uniqueName,
            status = source.status
        )
    }

    /**
     * Nested objects are stored as Gson JSON trees. A null event, meta or textParsed becomes
     * JsonNull, which the read helpers turn back into null. ver is meta.ver, or 0 when meta or its
     * ver is null.
     */
    fun toEntity(source: PostDto): PostEntity {
        return PostEntity(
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
    }

    fun toEntity(list: List<PostDto>): List<PostEntity> {
        return list.map { toEntity(it) }
    }

    companion object {
        /**
         * This takes the mapper instance because companion functions cannot see the injected gson
         * field. A TypeToken is needed because List<TextParsed> loses its element type at runtime.
         * A JsonSyntaxException is logged and mapped to null rather than thrown.
         */
        private fun textParsedJsonMapper(
            postMapper: PostMapper,
            input: JsonElement?
        ): List<TextParsed>? {
            return if (input != null) {
                if (input is JsonNull) {
                    null
                } else {
                    try {
                        val type = object : TypeToken<List<TextParsed>>() {}.type
                        postMapper.gson.fromJson<List<TextParsed>>(input, type)
                    } catch (e: JsonSyntaxException) {
                        Timber.e(e)
                        null
                    }
                }
            } else null
        }

        /**
         * Both null and JsonNull mean no event. Otherwise the tree is bound to PostEventDto, and
         * the caller then maps it to the domain type.
         */
        private fun getEventFromJson(input: JsonElement?): PostEventDto? {
            return if (input != null) {
                if (input is JsonNull) {
                    null
                } else {
                    Gson().fromJson(input, PostEventDto::class.java)
                }
            } else {
                null
            }
        }

        /**
         * Null handling matches the event helper. The TypeToken gives Gson the MetaDto target type
         * for binding.
         */
        private fun getMetaFromJson(input: JsonElement?): MetaDto? {
            return if (input != null) {
                if (input is JsonNull) {
                    null
                } else {
                    Gson().fromJson(input, object : TypeToken<MetaDto?>() {}.type)
                }
            } else {
                null
            }
        }
    }
}
