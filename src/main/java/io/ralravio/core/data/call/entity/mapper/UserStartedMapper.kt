/*
 * Parses a JSON object string into a user-started message with an integer id, a name, and the
 * unique_name key mapped to uniqueName.
 */
package io.ralravio.core.data.call.entity.mapper

import com.google.gson.JsonParser
import io.ralravio.core.mapper.Mapper
import io.ralravio.webrtc.webrtc.entity.messages.UserStarted
import javax.inject.Inject

class UserStartedMapper @Inject constructor() : Mapper<String, UserStarted> {
  override fun map(from: String): UserStarted {
    val jsonMap = JsonParser.parseString(from).asJsonObject

    // Every key is required; a missing or mistyped one makes the Gson accessor throw.
    val id: Int = jsonMap["id"].asInt
    val name: String = jsonMap["name"].asString
    val uniqueName: String = jsonMap["unique_name"].asString

    return UserStarted(
      id = id,
      name = name,
      uniqueName = uniqueName
    )
  }
}
