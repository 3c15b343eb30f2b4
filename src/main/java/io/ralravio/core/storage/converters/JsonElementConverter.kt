package io.ralravio.core.storage.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

class JsonElementConverter {
    /**
     * JsonElement convert to String
     *
     * @return a json string
     */
    @TypeConverter
    fun toJsonArray(json: JsonElement?): String {
        // A null element is written as the text null.
        return Gson().toJson(json)
    }

    /**
     * String convert to JsonElement
     *
     * @return a json element, JsonNull for a missing value, null if the string is not valid json
     */
    @TypeConverter
    fun fromJsonArray(json: String?): JsonElement? {
        // A null column and the text null both read back as JsonNull, never as Kotlin null. Only
        // unparsable text yields null.
        return when {
            json == null -> JsonNull.INSTANCE
            json=="null" -> JsonNull.INSTANCE
            else -> {
                try {
                    JsonParser.parseString(json)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
        }
    }
}
