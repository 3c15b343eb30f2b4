package io.ralravio.core.storage.converters

import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * Stored as JSON array text, e.g. ["a","b"]. Gson escapes quotes and commas inside items.
 */
class ListStringConverter {

    /**
     * List<String> convert to json string
     * @return json string
     */
    @TypeConverter
    fun listToJson(value: List<String>): String = Gson().toJson(value)

    /**
     * Json String convert to List<String>
     * @return list
     */
    @TypeConverter
    fun jsonToList(value: String) = Gson().fromJson(value, Array<String>::class.java)?.toList()
}
