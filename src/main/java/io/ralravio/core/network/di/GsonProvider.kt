/*
 * Builds the shared Gson instance with a fixed date pattern, OffsetDateTime adapters and three
 * custom deserializers for response shapes that vary. Events arrive either wrapped in a "json"
 * object or flat, and their data may be an object or an array. Disable2StepResponse and
 * ApiResponse bodies may be a bare JSON array instead of an object. Each deserializer parses the
 * object case with a fresh plain Gson, so the adapters registered here are not applied to those
 * bodies.
 */
package io.ralravio.core.network.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import io.ralravio.core.model.user.Disable2Step
import io.ralravio.core.network.ApiResponse
import io.ralravio.core.network.entity.response.Disable2StepResponse
import io.ralravio.core.network.post.model.GroupsAndUsersDto
import io.ralravio.core.network.post.model.PostEventDataDto
import io.ralravio.core.network.post.model.PostEventDto
import io.ralravio.core.network.utils.offsetDateTimeDeserializer
import io.ralravio.core.network.utils.offsetDateTimeSerializer
import java.time.OffsetDateTime
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

class GsonProvider @Inject constructor() : Provider<Gson> {

    /**
     * A new Gson is built on each call; sharing one instance is left to the singleton binding in
     * NetworkModule.
     */
    override fun get(): Gson =
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
            .registerTypeAdapter(OffsetDateTime::class.java, offsetDateTimeDeserializer)
            .registerTypeAdapter(OffsetDateTime::class.java, offsetDateTimeSerializer)
            .registerTypeAdapter(
                PostEventDto::class.java,
                JsonDeserializer { json, _, _ ->
                    var type = ""
                    // These defaults survive any parse failure, so a malformed event still yields
                    // PostEventDto("", null) rather than an exception.
                    var data: PostEventDataDto? = null

                    try {
                        // Wrapped shape: {"json":{"type":"t","data":{...}}} gives type "t" and
                        // data parsed as an object; a body that is not an object makes
                        // asJsonObject throw, which the catch below absorbs.
                        if (json?.asJsonObject?.has("json") == true) {
                            val dataElement = json.asJsonObject["json"].asJsonObject["data"]
                            type = json.asJsonObject["json"].asJsonObject["type"].asString
                            data =
                                GsonBuilder().create().fromJson(
                                    dataElement.asJsonObject,
                                    PostEventDataDto::class.java
                                )
                        } else if (json?.asJsonObject?.has("data") == true) {
                            // Flat shape: {"type":"t","data":[...]} puts the array into
                            // groupsAndUsers, while an object under "data" is parsed as a whole
                            // PostEventDataDto.
                            data = if (json.asJsonObject["data"].isJsonArray) {
                                PostEventDataDto(
                                    groupsAndUsers = GsonBuilder().create().fromJson<List<GroupsAndUsersDto>>(
                                        json.asJsonObject["data"].asJsonArray,
                                        object : TypeToken<List<GroupsAndUsersDto>>() {}.type
                                    )
                                )
                            } else {
                                GsonBuilder().create().fromJson(
                                    json.asJsonObject["data"].asJsonObject,
                                    PostEventDataDto::class.java
                                )
                            }

                            // In the flat shape type is optional and stays "" when missing, after
                            // data has already been set.
                            if (json.asJsonObject.has("type")) {
                                type = json.asJsonObject["type"].asString
                            }
                        }
                    } catch (e: Exception) {
                        // Failures are only logged at debug level, and whatever type and data were
                        // assigned before the failure are still returned.
                        Timber.d(e)
                    }
                    PostEventDto(type, data)
                }
            )
            .registerTypeAdapter(
                Disable2StepResponse::class.java,
                JsonDeserializer { json, _, _ ->
                    if (json.isJsonArray) {
                        // An array body is treated as success and stamped with the current time,
                        // since it carries no values of its own.
                        Disable2StepResponse(
                            "success",
                            Disable2Step(Date())
                        )
                    } else {
                        GsonBuilder().create()
                            .fromJson(
                                json.asJsonObject,
                                Disable2StepResponse::class.java
                            )
                    }
                }
            )
            .registerTypeAdapter(
                ApiResponse::class.java,
                JsonDeserializer { json, typeOfT, _ ->
                    if (json.isJsonArray) {
                        ApiResponse<Any>(
                            "success",
                            null
                        )
                    } else {
                        // typeOfT is the type that was requested, so a parameterized ApiResponse
                        // keeps its type argument; the plain Gson also keeps this adapter from
                        // calling itself.
                        GsonBuilder().create()
                            .fromJson<ApiResponse<*>>(
                                json.asJsonObject,
                                typeOfT
                            )
                    }
                }
            )
            .create()
}
