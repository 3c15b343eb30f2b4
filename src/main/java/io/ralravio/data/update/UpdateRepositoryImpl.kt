/*
 * Stores one skip flag per version code in encrypted shared preferences, keyed by the code as a
 * string. checkForUpdates reports true until skipUpdate has stored a flag for that code.
 */
package io.ralravio.data.update

import android.content.Context
import android.content.SharedPreferences
import io.ralravio.core.storage.createEncryptedSharedPreferences
import io.reactivex.Single
import javax.inject.Inject

class UpdateRepositoryImpl @Inject constructor(
        private val context: Context,
) : UpdateRepository {
    private val sharedPreferences: SharedPreferences = context.createEncryptedSharedPreferences("update_storage_prefs")

    override fun checkForUpdates(versionCode: Int): Single<Boolean> {
        // A code never skipped reads the default false and emits true; after skipUpdate(42) stores
        // "42"=true, checkForUpdates(42) emits false.
        return Single.fromCallable { sharedPreferences.getBoolean(versionCode.toString(), false).not() }
    }

    override fun skipUpdate(versionCode: Int): Single<Boolean> {
        // commit() writes synchronously on subscription, and its success result is what the Single
        // emits.
        return Single.fromCallable { sharedPreferences.edit().putBoolean(versionCode.toString(), true).commit() }
    }
}
