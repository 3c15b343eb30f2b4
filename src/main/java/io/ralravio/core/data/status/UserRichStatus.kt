/*
 * Holds a user id with a string-keyed cache of parsed text lists, empty by default.
 */
package io.ralravio.core.data.status

import io.ralravio.core.model.post.TextParsed

data class UserRichStatus(
    val userId: Int,
    val cache: Map<String, List<TextParsed>> = mapOf()
)
