package io.ralravio.core.storage.converters

import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * Stored as JSON array text, e.g. [1,2,3]. The text null reads back as a null list.
 */
class ListIntConverter {

    /**
     * List<Int> convert to json string
     * @return json string
     */
    @TypeConverter
    fun listToJson(value: List<Int>): String = Gson().toJson(value)

    /**
     * Json String convert to List<Int>
     * @return list
     */
    @TypeConverter
    fun jsonToList(value: String?) = Gson().fromJson(value, Array<Int>::class.java)?.toList()
}
