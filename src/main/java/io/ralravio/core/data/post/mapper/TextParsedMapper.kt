/*
 * Copies text-segment fields one to one between the network TextParsedDto and the domain
 * TextParsed, in both directions, with no renaming or defaults. PostMapper uses it for network
 * posts and for outgoing DTOs.
 */
package io.ralravio.core.data.post.mapper

import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.network.post.model.TextParsedDto
import javax.inject.Inject

class TextParsedMapper @Inject constructor() {

    /**
     * Every field is copied as is, so null values stay null.
     */
    fun toDomain(from: TextParsedDto): TextParsed {
        return TextParsed(
            type = from.type,
            value = from.value,
            name = from.name,
            id = from.id,
            title = from.title,
            link = from.link,
            action = from.action,
            params = from.params,
            iso = from.iso,
            color = from.color,
            text = from.text
        )
    }

    fun toDto(from: TextParsed): TextParsedDto {
        return TextParsedDto(
            type = from.type,
            value = from.value,
            name = from.name,
            id = from.id,
            title = from.title,
            link = from.link,
            action = from.action,
            params = from.params,
            iso = from.iso,
            color = from.color,
            text = from.text
        )
    }
}
