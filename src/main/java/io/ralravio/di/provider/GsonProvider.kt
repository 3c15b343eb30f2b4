/*
 * Configures Gson so that dates use a pattern with six fractional digits and OffsetDateTime has
 * its own adapters, and adds custom deserializers for Event, Disable2StepResponse and ApiResponse.
 * These deserializers reshape payloads that arrive in more than one form, such as a JSON array
 * sent where an object is expected. They then hand the nested parse to a plain Gson(), which has
 * none of the adapters registered here. parseDate backs the Date deserializer and falls back to
 * Gson's own date parsing when the strict pattern fails.
 */
package io.ralravio.di.provider

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import io.ralravio.core.network.ApiResponse
import io.ralravio.core.network.entity.response.Disable2StepResponse
import io.ralravio.core.network.offsetDateTimeDeserializer
import io.ralravio.core.network.offsetDateTimeSerializer
import io.ralravio.data.post.domain.Event
import io.ralravio.data.post.domain.EventData
import io.ralravio.data.post.domain.GroupsAndUsers
import io.ralravio.data.user.model.Disable2Step
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

class GsonProvider @Inject constructor() : Provider<Gson> {

    override fun get(): Gson {
        // This pattern only governs writing Date values, because reading goes through the Date
        // deserializer registered on the next line.
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS")
            .registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, typeOfT, context -> parseDate(json) })
            .registerTypeAdapter(OffsetDateTime::class.java, offsetDateTimeDeserializer)
            .registerTypeAdapter(OffsetDateTime::class.java, offsetDateTimeSerializer)
            .registerTypeAdapter(
                Event::class.java,
                JsonDeserializer { json, typeOfT, context ->
                    var eventData: EventData? = null
                    // These defaults survive a failure: a body with neither a json key nor a data
                    // key yields an Event with an empty type and null data.
                    var type: String = ""
                    try {
                        // In the wrapped form, {"json": {"type": ..., "data": {...}}}, type is
                        // read before data is converted. So if data is missing or is not an
                        // object, the exception leaves type set and eventData null.
                        if (json.asJsonObject.has("json")) {
                            val newData = json.asJsonObject.get("json").asJsonObject.get("data")
                            type = json.asJsonObject.get("json").asJsonObject.get("type").asString
                            eventData = Gson().fromJson(newData.asJsonObject, EventData::class.java)
                        } else {
                            if (json.asJsonObject.has("data")) {
                                val data = json.asJsonObject.get("data")
                                // An array under data, as in {"data": [...], "type": "x"}, becomes
                                // EventData(list = ...) holding GroupsAndUsers items, while an
                                // object under data is parsed as EventData directly.
                                if (data.isJsonArray) {
                                    val dataTypeToken = object : TypeToken<List<GroupsAndUsers>>() {}.type
                                    val list = Gson().fromJson<List<GroupsAndUsers>>(data.asJsonArray, dataTypeToken)
                                    eventData = EventData(list = list)
                                } else {
                                    eventData = Gson().fromJson(data.asJsonObject, EventData::class.java)
                                }
                                // In this form type is read only after data has been parsed, so a
                                // failure while parsing data leaves type empty.
                                if (json.asJsonObject.has("type")) {
                                    type = json.asJsonObject.get("type").asString
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Every exception is logged and swallowed, so an Event is always returned,
                        // holding whatever fields were set before the failure.
                        Timber.d(e)
                    }
                    Event(type, eventData)
                }
            )
            .registerTypeAdapter(
                Disable2StepResponse::class.java,
                JsonDeserializer { json, typeOfT, context ->
                    if (json.isJsonArray) {
                        // An array body counts as success and gets a synthetic Disable2Step
                        // stamped with the current time.
                        Disable2StepResponse("success", Disable2Step(Date()))
                    } else {
                        // A fresh Gson parses the object without calling this deserializer again
                        // for the same type.
                        Gson().fromJson(json.asJsonObject, Disable2StepResponse::class.java)
                    }
                }
            )
            .registerTypeAdapter(
                ApiResponse::class.java,
                JsonDeserializer<ApiResponse<*>> { json, typeOfT, context ->
                    if (json.isJsonArray) {
                        ApiResponse<Any>("success", null)
                    } else {
                        // Passing typeOfT keeps the generic argument, so an ApiResponse<Foo> still
                        // parses its payload as Foo.
                        Gson().fromJson<ApiResponse<*>>(json.asJsonObject, typeOfT)
                    }
                }
            )
            .create()
    }

    /**
     * Parses the string as a local date-time in the device's default zone. For example,
     * "2021-03-04T05:06:07.123456" becomes 05:06:07 local time, and the Date keeps only .123 of
     * the fraction.
     */
    private fun parseDate(json: JsonElement): Date =
        try {
            Date.from(
                LocalDateTime.parse(json.asString, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS"))
                    .atZone(ZoneId.systemDefault()).toInstant()
            )
        } catch (e: DateTimeParseException) {
            // Only a DateTimeParseException leads here, to Gson's built-in Date adapter with the
            // same pattern. Other errors, such as an element that is not a string, propagate to
            // the caller.
            GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS").create().fromJson(json, Date::class.java)
        }

}
