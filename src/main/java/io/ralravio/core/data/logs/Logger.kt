/*
 * Writes log messages to local storage on the io scheduler without making the caller wait.
 */
package io.ralravio.core.data.logs

import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.LogLocalRepository
import io.reactivex.Single
import javax.inject.Inject

class Logger @Inject constructor(
    private val logLocalRepository: LogLocalRepository,
    private val schedulersProvider: SchedulersProvider
) {
    fun logMessage(message: String){
        // Fire-and-forget: both result and error are ignored
        Single.fromCallable { logLocalRepository.logMessage(message) }
            .subscribeOn(schedulersProvider.io())
            .subscribe({

            },{

            })
    }
}
