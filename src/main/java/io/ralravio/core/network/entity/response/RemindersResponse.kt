/*
 * Gson maps the count and reminds keys into an integer count and a list of reminder DTOs.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

import io.ralravio.core.network.reminder.model.ReminderDto

data class RemindersResponse(
    @SerializedName("count")
    val count: Int,
    @SerializedName("reminds")
    val reminds: List<ReminderDto>,
)
