/*
 * Gives each chat kind a string value, which toString returns instead of the constant name.
 */
package io.ralravio.core.model.chat

enum class ChatType(val value: String) {
    PM("pm"),
    GROUP(""),
    E2E("e2e"),
    VOICE("voice"),
    INFO("info");

    override fun toString(): String = value
}
