/*
 * Holds the text of a message for the user and how to show it, as a toast unless stated otherwise.
 */
package io.ralravio.core.system.message

data class SystemMessage(
    val text: String,
    val type: SystemMessageType = SystemMessageType.TOAST
)
