/*
 * Returns a device id. It prefers the system ANDROID_ID; failing that, it uses a random UUID
 * created once and kept in private shared preferences. The in-memory cache and @Synchronized stop
 * concurrent callers in the process from creating two UUIDs.
 */
package io.ralravio.core.utils

import android.content.Context
import android.provider.Settings
import java.util.UUID

object DeviceUtils {
    private var uniqueID: String? = ""
    private const val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"

    @Synchronized
    fun id(context: Context): String? {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!id.isNullOrEmpty()) {
            // Because the id is cached, a later empty ANDROID_ID returns this value rather than
            // the stored UUID.
            uniqueID = id
            return id
        }
        // Fall back to a generated id persisted in shared preferences
        if (uniqueID.isNullOrEmpty()) {
            val sharedPrefs = context.getSharedPreferences(
                PREF_UNIQUE_ID, Context.MODE_PRIVATE
            )
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, "") ?: ""
            if (uniqueID.isNullOrEmpty()) {
                uniqueID = UUID.randomUUID().toString()
                val editor = sharedPrefs.edit()
                editor.putString(PREF_UNIQUE_ID, uniqueID)
                // commit writes synchronously, so the UUID is on disk before it is returned.
                editor.commit()
            }
        }
        return uniqueID
    }
}
