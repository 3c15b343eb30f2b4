/*
 * Stores boolean and string settings keyed by SettingsType, and can clear all of them.
 */
package io.ralravio.data.settings

interface SettingsRepository {

    fun setBooleanKey(key: SettingsType, value: Boolean)

    fun getBooleanKey(key: SettingsType): Boolean

    fun setStringKey(key: SettingsType, value: String)

    fun getStringKey(key: SettingsType): String

    fun clear()
}
