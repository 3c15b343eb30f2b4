/*
 * Parses a JSON object string into a short chat summary of id, pm flag and title; every key must
 * be present and of the right type, or the Gson accessors throw.
 */
package io.ralravio.core.data.chats.mapper

import com.google.gson.JsonParser
import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.chat.ChatShortInfo
import javax.inject.Inject

class ChatShortInfoMapper @Inject constructor() : Mapper<String, ChatShortInfo> {
  override fun map(from: String): ChatShortInfo {
    val jsonMap = JsonParser.parseString(from).asJsonObject

    val id: Int = jsonMap["id"].asInt
    val pm: Boolean = jsonMap["pm"].asBoolean
    val title: String = jsonMap["title"].asString

    return ChatShortInfo(
      id = id,
      pm = pm,
      title = title
    )
  }
}
