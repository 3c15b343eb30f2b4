/*
 * Parses a JSON object string into a User built from its id, name and unique_name fields.
 */
package io.ralravio.data.call.mapper

import com.google.gson.JsonParser
import da.User
import javax.inject.Inject

class UserStartedMapper @Inject constructor() {
    fun map(from: String): User {
        val jsonTree = JsonParser.parseString(from)
        val jsonObject = jsonTree.asJsonObject
        // The id must be numeric; any missing field makes its read throw.
        val id = jsonObject["id"].asInt
        val name = jsonObject["name"].asString
        val uniqueName = jsonObject["unique_name"].asString
        return User(id, name, uniqueName)
    }
}
