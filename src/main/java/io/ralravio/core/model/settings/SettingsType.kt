/*
 * Defines five settings, each tied to a lowercase key string that toString returns instead of the
 * constant name.
 */
package io.ralravio.core.model.settings

enum class SettingsType(val value: String) {
    MIXER_SUPPORT("mixer_support"),
    CHAT_TAGS("chat_tags"),
    HTTP_LOG("http_log"),
    FAVORITES_CHAT_SORTING("favourites_chat_sorting"),
    CHAT_SORTING("chat_sorting");

    override fun toString(): String {
        return value
    }
}
