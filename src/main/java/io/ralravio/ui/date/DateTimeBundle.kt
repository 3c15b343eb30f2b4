/*
 * Serializable argument carrying the chat id into the date-time screen.
 */
package io.ralravio.ui.date

import java.io.Serializable

data class DateTimeBundle(
    val chatId: Int
) : Serializable
