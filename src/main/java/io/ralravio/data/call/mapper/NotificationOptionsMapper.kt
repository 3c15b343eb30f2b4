/*
 * Parses a JSON object string into NotificationOptions, reading five fixed keys and passing them
 * to the constructor by position.
 */
package io.ralravio.data.call.mapper

import com.google.gson.JsonParser
import javax.inject.Inject
import ka.NotificationOptions

class NotificationOptionsMapper @Inject constructor() {
    fun map(from: String): NotificationOptions {
        val jsonTree = JsonParser.parseString(from)
        val jsonObject = jsonTree.asJsonObject
        // A missing key gives null here and the accessor throws; no defaults are applied.
        val sound = jsonObject["sound"].asBoolean
        val light = jsonObject["light"].asBoolean
        val message = jsonObject["message"].asString
        val vibration = jsonObject["vibration"].asBoolean
        val title = jsonObject["title"].asString
        return NotificationOptions(sound, light, message, vibration, title)
    }
}
