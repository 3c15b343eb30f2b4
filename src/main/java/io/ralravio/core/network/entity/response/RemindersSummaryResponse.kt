/*
 * Wraps the one reminders summary DTO found under the JSON summary key, parsed by Gson.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

import io.ralravio.core.network.reminder.model.RemindersSummaryDto

data class RemindersSummaryResponse(
    @SerializedName("summary")
    val summary: RemindersSummaryDto,
)
