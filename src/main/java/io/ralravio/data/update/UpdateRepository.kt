/*
 * Contract for checking whether a version's update prompt still applies, and skipping it.
 */
package io.ralravio.data.update

import io.reactivex.Single

interface UpdateRepository {
    fun checkForUpdates(versionCode: Int): Single<Boolean>
    fun skipUpdate(versionCode: Int): Single<Boolean>
}
