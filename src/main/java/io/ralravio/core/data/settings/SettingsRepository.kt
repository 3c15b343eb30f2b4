/*
 * Defines a key-value settings store that reads and writes boolean and string values per
 * SettingsType key, with clear removing every stored value.
 */
package io.ralravio.core.data.settings

import io.ralravio.core.model.settings.SettingsType

interface SettingsRepository {
    fun setBooleanKey(key: SettingsType, value: Boolean)
    fun getBooleanKey(key: SettingsType): Boolean

    fun setStringKey(key: SettingsType, value: String)
    fun getStringKey(key: SettingsType): String

    fun clear()
}
