/*
 * Gson extension that stamps a JsonObject with a request identifier, in place.
 */
@file:JvmName("GsonKt")

package io.ralravio.webrtc.webrtc

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import io.ralravio.core.extension.generateId

fun JsonObject.addRequestId(): JsonObject =
    this.apply {
        // Mutates and returns the same object, so it chains with apply.
        add("request_id", JsonPrimitive(generateId()))
    }
