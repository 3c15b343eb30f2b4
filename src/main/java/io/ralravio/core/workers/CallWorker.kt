/*
 * Background WorkManager job that, when a user is signed in, reads the call state from
 * CallsRepository and blocks until it arrives. When no user is signed in, it reports success
 * without touching the repository.
 */
package io.ralravio.core.workers

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.ralravio.data.auth.repository.AuthRepository
import io.ralravio.data.call.repository.CallsRepository
import timber.log.Timber
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject

class CallWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    private val callRepository: CallsRepository by inject()
    private val authRepository: AuthRepository by inject()

    /**
     * Fills both injected fields from the app scope; this must run before doWork reads them.
     */
    init {
        KTP.openScope("app scope").inject(this)
    }

    override fun doWork(): Result {
        return try {
            Log.v("CallRepositoryTest", "doWork")
            if (authRepository.isSignedIn()) {
                callRepository.callState
                    .blockingGet()
                Timber.tag("WORKER_TAG").d("sync call byy work manager")
            }
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }

    }
}
