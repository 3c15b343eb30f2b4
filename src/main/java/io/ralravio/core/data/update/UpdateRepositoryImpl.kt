/*
 * Records skipped versions in encrypted shared preferences as boolean keys named by the version
 * code. checkForUpdates emits true until skipUpdate has stored that code. Both run lazily, only
 * when the Single is subscribed.
 */
package io.ralravio.core.data.update

import android.content.Context
import android.content.SharedPreferences
import io.ralravio.core.storage.createEncryptedSharedPreferences
import io.reactivex.Single
import javax.inject.Inject

class UpdateRepositoryImpl  @Inject constructor(
    private val context: Context
) : UpdateRepository {

    private val sharedPreferences: SharedPreferences =
        context.createEncryptedSharedPreferences("update_storage_prefs")

    override fun checkForUpdates(versionCode: Int): Single<Boolean> {
        return Single.fromCallable {
            !sharedPreferences.getBoolean(versionCode.toString(), false)
        }
    }

    override fun skipUpdate(versionCode: Int): Single<Boolean> {
        return Single.fromCallable {
            sharedPreferences.edit()
                .putBoolean(versionCode.toString(), true).commit()
        }
    }

}
