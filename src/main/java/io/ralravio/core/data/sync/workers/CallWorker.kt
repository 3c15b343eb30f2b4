/*
 * WorkManager worker that, only when the user is signed in, blocks on the calls repository's
 * call-state request and reports success. Any exception ends the work as failed. Both repositories
 * are injected from the Toothpick "app scope" in init.
 */
package io.ralravio.core.data.sync.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.data.call.CallsRepository
import timber.log.Timber
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject

class CallWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    private val callRepository: CallsRepository by inject()
    private val authRepository: AuthRepository by inject()

    init {
        KTP.openScope("app scope").inject(this)
    }


    override fun doWork(): Result {
        return try {
            if (authRepository.isSignedIn()){
                callRepository.getCallState().blockingGet()
                Timber.tag(PostsWorker.TAG).d("sync call byy work manager")
            }
            Result.success()
        } catch (e: Exception) {
            // failure, not retry, so WorkManager does not rerun this request after an exception.
            Result.failure()
        }
    }
}
