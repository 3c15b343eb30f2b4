/*
 * Parses a JSON string with Gson into a NotificationOption. It reads sound, light and vibration as
 * booleans and message and title as strings.
 */
package io.ralravio.data.call.entity.mapper

import com.google.gson.JsonParser
import io.ralravio.core.mapper.Mapper
import io.ralravio.data.notification.entity.NotificationOption
import javax.inject.Inject

class NotificationOptionsMapper @Inject constructor() : Mapper<String, NotificationOption> {
    override fun map(from: String): NotificationOption {

        // A missing key makes get return null, and the accessor after it then throws, so all five
        // keys must be present in the JSON.
        val jsonObject = JsonParser.parseString(from).asJsonObject
        return NotificationOption(
            sound = jsonObject.get("sound").asBoolean,
            light = jsonObject.get("light").asBoolean,
            message = jsonObject.get("message").asString,
            vibration = jsonObject.get("vibration").asBoolean,
            title = jsonObject.get("title").asString
        )
    }
}
