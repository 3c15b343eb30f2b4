package io.ralravio.di.provider

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Provider

class RalravioSharedPreferencesProvider @Inject constructor(
    private val context: Context
) : Provider<SharedPreferences> {

    override fun get(): SharedPreferences {
        // Renaming RALRAVIO_PREFS_FILE opens a different, empty file; MODE_PRIVATE keeps it
        // readable only by this app.
        return context.getSharedPreferences(
            RALRAVIO_PREFS_FILE, Context.MODE_PRIVATE
        )
    }

    companion object {
        const val RALRAVIO_PREFS_FILE: String = "RALRAVIO_PREFS"
    }
}
