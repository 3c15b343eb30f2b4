/*
 * Parses a JSON object string with Gson and builds ChatShortInfo from its id, pm and title keys.
 */
package io.ralravio.data.chats.mapper

import com.google.gson.JsonParser
import io.ralravio.core.mapper.Mapper
import io.ralravio.data.chats.model.ChatShortInfo
import javax.inject.Inject

class ChatShortInfoMapper @Inject constructor() : Mapper<String, ChatShortInfo> {
    override fun map(from: String): ChatShortInfo {
        // Throws if the text is malformed or not an object. A missing key yields null, which then
        // fails on asInt, asBoolean or asString.
        val json = JsonParser.parseString(from).asJsonObject
        return ChatShortInfo(
            id = json["id"].asInt,
            pm = json["pm"].asBoolean,
            title = json["title"].asString
        )
    }
}
