/*
 * Keeps settings in the injected SharedPreferences, using each SettingsType's toString() as the
 * preference key. Setters write with commit, which is synchronous, and clear uses apply, which is
 * asynchronous. Boolean reads fall back to a per-key default while nothing is stored.
 */
package io.ralravio.core.data.settings

import android.content.SharedPreferences
import com.redmadrobot.flipper.ToggleRouter
import io.ralravio.core.di.RalravioSharedPreferences
import io.ralravio.core.featuretoggle.Features
import io.ralravio.core.featuretoggle.getBooleanValue
import io.ralravio.core.model.settings.SettingsType
import javax.inject.Inject

class SettingsRepositoryImpl @Inject constructor(
        @RalravioSharedPreferences private val sharedPreferences: SharedPreferences
) : SettingsRepository {

    override fun setBooleanKey(key: SettingsType, value: Boolean) {
        // commit blocks until the write is persisted, and its success result is ignored.
        sharedPreferences.edit().putBoolean(key.toString(), value).commit()
    }

    override fun getBooleanKey(key: SettingsType): Boolean {
        return when(key) {
            SettingsType.MIXER_SUPPORT -> {
                // Until the user stores a value, MIXER_SUPPORT follows the mixersupport feature
                // toggle.
                sharedPreferences.getBoolean(key.toString(), ToggleRouter.getBooleanValue(Features.mixersupport))
            }
            // CHAT_TAGS defaults to true, while every other boolean key defaults to false.
            SettingsType.CHAT_TAGS -> sharedPreferences.getBoolean(key.toString(), true)
            else -> sharedPreferences.getBoolean(key.toString(), false)
        }
    }

    override fun setStringKey(key: SettingsType, value: String) {
        sharedPreferences.edit().putString(key.toString(), value).commit()
    }

    override fun getStringKey(key: SettingsType) = sharedPreferences.getString(key.toString(), "")

    override fun clear() {
        // apply updates the in-memory preferences at once and persists them in the background.
        sharedPreferences.edit().clear().apply()
    }
}
