/*
 * Parses a JSON string with Gson into a UserStarted message. The integer id and string name map
 * straight across, while the snake_case key unique_name fills uniqueName, and every key must be
 * present.
 */
package io.ralravio.data.call.entity.mapper

import com.google.gson.JsonParser
import io.ralravio.core.mapper.Mapper
import io.ralravio.webrtc.webrtc.entity.messages.UserStarted
import javax.inject.Inject

class UserStartedMapper @Inject constructor() : Mapper<String, UserStarted> {
    override fun map(from: String): UserStarted {

        val jsonObject = JsonParser.parseString(from).asJsonObject
        return UserStarted(
            id = jsonObject.get("id").asInt,
            name = jsonObject.get("name").asString,
            uniqueName = jsonObject.get("unique_name").asString
        )
    }
}
