/*
 * Associates a user id with an optional JSON cache that is null by default.
 */
package io.ralravio.core.storage.entity

import com.google.gson.JsonElement

data class UserRichStatusEntity(
    val userId: Int,

    val cache: JsonElement? = null
)
