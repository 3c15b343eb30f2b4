/*
 * Gson adapters for OffsetDateTime: the deserializer parses a JSON string as an ISO-8601 offset
 * date-time, and the serializer writes toServerString output.
 */
package io.ralravio.core.network.utils

import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import io.ralravio.core.extension.toServerString
import java.time.OffsetDateTime

val offsetDateTimeDeserializer = JsonDeserializer { json, _, _ ->
    OffsetDateTime.parse(json.asString)
}

val offsetDateTimeSerializer = JsonSerializer<OffsetDateTime> { src, _, _ ->
    JsonPrimitive(src.toServerString())
}
