/*
 * Parses a JSON object string into notification options, reading three boolean flags and two
 * strings and passing them unchanged into the result.
 */
package io.ralravio.core.data.call.entity.mapper

import com.google.gson.JsonParser
import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.notification.NotificationOption
import javax.inject.Inject

class NotificationOptionsMapper @Inject constructor() : Mapper<String, NotificationOption> {
  override fun map(from: String): NotificationOption {
    val jsonMap = JsonParser.parseString(from).asJsonObject

    // A missing key yields null from the JsonObject lookup, so each read below throws rather than
    // falling back to a default.
    val sound: Boolean = jsonMap["sound"].asBoolean
    val light: Boolean = jsonMap["light"].asBoolean
    val message: String = jsonMap["message"].asString
    val vibration: Boolean = jsonMap["vibration"].asBoolean
    val title: String = jsonMap["title"].asString

    return NotificationOption(
      sound = sound,
      light = light,
      message = message,
      vibration = vibration,
      title = title
    )
  }
}
