/*
 * Keeps settings in an injected SharedPreferences, using each SettingsType's toString as the
 * preference key. Both setters write with commit, so the value is saved before they return. clear
 * uses apply, which writes in the background.
 */
package io.ralravio.data.settings

import android.content.SharedPreferences
import com.redmadrobot.flipper.ToggleRouter
import io.ralravio.core.featuretoggle.Features
import io.ralravio.core.featuretoggle.getBooleanValue
import io.ralravio.di.qualifiers.RalravioSharedPreferences
import javax.inject.Inject

class SettingsRepositoryImpl @Inject constructor(
        @RalravioSharedPreferences
        private val sharedPreferences: SharedPreferences
) : SettingsRepository {

    override fun setBooleanKey(key: SettingsType, value: Boolean) {
        sharedPreferences.edit().putBoolean(key.toString(), value).commit()
    }

    override fun getBooleanKey(key: SettingsType): Boolean {
        return when (key) {
            // An unset key gets a per-key default: MIXER_SUPPORT falls back to the mixersupport
            // feature toggle, CHAT_TAGS to true, and every other key to false.
            SettingsType.MIXER_SUPPORT -> sharedPreferences.getBoolean(key.toString(), ToggleRouter.getBooleanValue(Features.mixersupport))
            SettingsType.CHAT_TAGS -> sharedPreferences.getBoolean(key.toString(), true)
            else -> sharedPreferences.getBoolean(key.toString(), false)
        }
    }

    override fun setStringKey(key: SettingsType, value: String) {
        sharedPreferences.edit().putString(key.toString(), value).commit()
    }

    override fun getStringKey(key: SettingsType): String {
        // A missing key returns an empty string, so callers never receive null.
        return sharedPreferences.getString(key.toString(), "") ?: ""
    }

    override fun clear() {
        sharedPreferences.edit()
                .clear()
                .apply()
    }
}
