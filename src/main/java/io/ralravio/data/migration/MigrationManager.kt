/*
 * Runs one-time local storage migrations, each guarded by a check that turns a rerun into a no-op
 * once data is in place. One method copies cookies from the plain "CookiePersistence" preferences
 * into EncryptedPrefsCookiePersistor, then clears the old file. The other merges several named
 * preference files into the single "RALRAVIO_PREFS" file and clears each source after copying it.
 * Both methods are @Synchronized on the same instance, and both catch every Exception and only log
 * it, so callers never see a failure.
 */
package io.ralravio.data.migration

import android.content.Context
import com.franmontiel.persistentcookiejar.persistence.SerializableCookie
import io.ralravio.core.network.auth.cookie.EncryptedPrefsCookiePersistor
import javax.inject.Inject
import okhttp3.Cookie
import timber.log.Timber

class MigrationManager @Inject constructor(
    private val context: Context
) {

    /**
     * Files are copied in list order, so a key found in more than one file keeps the value from
     * the later file. For example, if "notifications" and "io.ralravio" both hold key x, the
     * shared file ends up with the value from "io.ralravio".
     */
    private val PREFS_FILE_NAMES_TO_MIGRATE = listOf(
        "UserLocalSettings",
        "notifications",
        "io.ralravio",
        "ralravio_settings",
        "UserLocalSettings"
    )

    /**
     * Migrate from standard to encrypted
     */
    @Synchronized
    fun migrateToEncryptedStore() {
        try {

            val cookiePrefs = EncryptedPrefsCookiePersistor(context)

            val sp = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)
            val all = sp.all
            val newCookies = mutableListOf<Cookie>()

            // Copying happens only when the old file has entries and the encrypted store is empty,
            // so cookies already in the encrypted store are never overwritten or merged.
            if(all.isNotEmpty() && cookiePrefs.loadAll().isEmpty()) {

                all.forEach {
                    // Every stored value is taken to be an encoded cookie string. A non-String
                    // value throws ClassCastException before saveAll runs, which leaves both
                    // stores as they were. Values that decode to null are skipped.
                    SerializableCookie().decode(it.value as String)?.also { cook ->
                        newCookies.add(cook)
                    }
                }

                // The old file is cleared only after saveAll, and only if at least one cookie
                // decoded. If none decoded, the old entries stay and the next call tries again.
                if(newCookies.size > 0) {
                    cookiePrefs.saveAll(newCookies)
                    Timber.tag(MIGRATION_TAG).d("migrate ${newCookies.size} cookies")
                    // remove
                    sp.edit().clear().apply()
                }

            } else {
                Timber.tag(MIGRATION_TAG).d("nothing for cookies migration")
            }

        } catch (e: Exception) {
            Timber.tag(MIGRATION_TAG).e(e)
        }
    }

    @Synchronized
    fun migrateToSingleFileSharedPreferences() {
        try {
            // Общий файл с настройками.
            val sp = context.getSharedPreferences("RALRAVIO_PREFS", Context.MODE_PRIVATE)
            // An empty target is the only marker, so if every source file is empty nothing is
            // written and the next call scans them all again.
            val all = sp.all // Если не пусто - уже мигрировали.
            if(all.isNotEmpty()) {
                Timber.tag(MIGRATION_TAG).d("already migrated shared preferences")
                return
            }

            PREFS_FILE_NAMES_TO_MIGRATE.forEach {
                Timber.tag(MIGRATION_TAG).d("Migrating preferences file \"$it\"...")
                val sp2 = context.getSharedPreferences(it, Context.MODE_PRIVATE)
                if(sp2.all.isNotEmpty()) {
                    sp2.all.forEach {

                        Timber.tag(MIGRATION_TAG)
                            .d("migration key=${it.key} value=${it.value}...")


                        val value = it.value
                        // Each key gets its own editor and is committed before the next, so keys
                        // copied before an exception remain in the target.
                        val editor = sp.edit()
                        // Values of any other type are dropped without a log entry. The unchecked
                        // Set cast relies on SharedPreferences storing only string sets.
                        when (value) {
                            is Int -> editor.putInt(it.key, value)
                            is Boolean -> editor.putBoolean(it.key, value)
                            is String -> editor.putString(it.key, value)
                            is Float -> editor.putFloat(it.key, value)
                            is Long -> editor.putLong(it.key, value)
                            is Set<*> -> editor.putStringSet(it.key, value as MutableSet<String>)
                        }
                        editor.commit()
                        editor.apply()
                    }
                    // The source file is cleared only after all of its keys have been copied.
                    sp2.edit().clear().commit()

                    // This counts every key now in the shared file, including those copied from
                    // earlier files, not only this file's.
                    Timber.tag(MIGRATION_TAG).d("migrated ${sp.all.size} prefs keys.")

                } else {
                    Timber.tag(MIGRATION_TAG).d("no prefs to migrate.")
                }
            }

        } catch (e: Exception) {
            Timber.tag(MIGRATION_TAG).e(e)
        }
    }

    companion object {
        private const val MIGRATION_TAG = "MIGRATION_TAG"
    }
}
