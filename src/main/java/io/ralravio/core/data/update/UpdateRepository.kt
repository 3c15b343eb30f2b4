/*
 * Declares update checking and skipping per version code, each returned as a Single.
 */
package io.ralravio.core.data.update

import io.reactivex.Single

interface UpdateRepository {
    fun checkForUpdates(versionCode: Int): Single<Boolean>
    fun skipUpdate(versionCode: Int): Single<Boolean>
}
