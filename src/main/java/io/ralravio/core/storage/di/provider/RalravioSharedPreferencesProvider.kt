package io.ralravio.core.storage.di.provider

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Provider

class RalravioSharedPreferencesProvider @Inject constructor(private val context: Context) :
    Provider<SharedPreferences> {
    override fun get(): SharedPreferences {
        // Renaming RALRAVIO_PREFS_FILE opens an empty file; values saved under the old name are no
        // longer read.
        return context.getSharedPreferences(
            RALRAVIO_PREFS_FILE,
            Context.MODE_PRIVATE
        )
    }
    companion object {
        const val RALRAVIO_PREFS_FILE = "RALRAVIO_PREFS"
    }
}
