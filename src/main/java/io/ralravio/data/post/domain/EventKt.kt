/*
 * Turns a Gson JSON tree into an Event, returning null for both Kotlin null and JsonNull. JvmName
 * keeps the Java-facing class name EventKt.
 */
@file:JvmName("EventKt")

package io.ralravio.data.post.domain

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import toothpick.Toothpick

fun getEventFromJson(element: JsonElement?): Event? {
    if (element != null) {
        if (element is JsonNull) {
            return null
        } else {
            // Takes the Gson instance registered in the Toothpick scope named "app scope".
            return Toothpick.openScope("app scope")
                .getInstance(Gson::class.java)
                .fromJson(element, Event::class.java)
        }
    }
    return null
}
