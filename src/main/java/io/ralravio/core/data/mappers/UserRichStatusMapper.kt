/*
 * Converts a user's parsed status cache to and from a storage entity that keeps it as a Gson JSON
 * tree. Reading parses the tree back into a map from strings to TextParsed lists. It yields an
 * empty map when the stored tree is null, JSON null or fails to parse.
 */
package io.ralravio.core.data.mappers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.ralravio.core.data.status.UserRichStatus
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.storage.entity.UserRichStatusEntity
import javax.inject.Inject
import timber.log.Timber

class UserRichStatusMapper @Inject constructor(private val gson: Gson) {

    fun toDomain(source: UserRichStatusEntity): UserRichStatus = UserRichStatus(
        userId = source.userId,
        cache = textParsedJsonMapper(source.cache) ?: emptyMap()
    )

    fun toEntity(source: UserRichStatus): UserRichStatusEntity = UserRichStatusEntity(
        userId = source.userId,
        cache = Gson().toJsonTree(source.cache)
    )

    private fun textParsedJsonMapper(element: JsonElement?): Map<String, List<TextParsed>>? =
        when {
            // Both a Kotlin null and a stored JSON null count as having no cache.
            element == null || element is JsonNull -> null
            else -> try {
                // An anonymous TypeToken subclass keeps the generic map type at runtime, which a
                // plain class literal would lose to erasure.
                val type = object : TypeToken<Map<String, List<TextParsed>>>() {}.type
                gson.fromJson(element, type)
            } catch (t: JsonSyntaxException) {
                Timber.e(t)
                null
            }
        }
}
