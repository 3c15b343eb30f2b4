/*
 * Converts a Gson JSON element into Meta, giving null when the element is missing or JSON null.
 */
@file:JvmName("MetaKt")

package io.ralravio.data.post.domain

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.reflect.TypeToken

fun getMetaFromJson(element: JsonElement?) : Meta? {
    return if(element != null && element !is JsonNull) {
        // JSON keys must match Meta property names exactly, such as organization_id.
        val type = object : TypeToken<Meta>() {}.type
        Gson().fromJson(element, type)
    } else null
}
