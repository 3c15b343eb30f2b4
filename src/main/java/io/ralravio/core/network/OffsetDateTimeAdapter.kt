/*
 * Gson adapters for OffsetDateTime: writing uses toServerString, and reading parses the JSON
 * string in ISO offset format, so any other format throws.
 */
package io.ralravio.core.network

import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import io.ralravio.core.extension.toServerString
import java.time.OffsetDateTime

val offsetDateTimeSerializer =
    JsonSerializer<OffsetDateTime> { time, _, _ ->
        val string = time.toServerString()
        JsonPrimitive(string)
    }

val offsetDateTimeDeserializer =
    JsonDeserializer<OffsetDateTime> { element, _, _ ->
        OffsetDateTime.parse(element.asString)
    }
