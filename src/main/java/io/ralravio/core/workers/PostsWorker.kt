/*
 * Background WorkManager job that does a full remote sync of one chat's posts, taking the chat id
 * from the work input data. It blocks until the sync completes.
 */
package io.ralravio.core.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.ralravio.data.chats.repository.ChatsRepository
import timber.log.Timber
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject

class PostsWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    private val chatsRepository: ChatsRepository by inject()

    init {
        // Fills the injected repository from the app scope before doWork can use it.
        KTP.openScope("app scope").inject(this)
    }

    override fun doWork(): Result {

        // A missing chatId key yields 0, which is passed on to the sync unchanged.
        val chatId = inputData.getInt("chatId", 0)

        return try {
            // Remote errors become an empty list, so a failed sync still reports success. Only
            // exceptions raised outside this Single reach the catch.
            val posts =
                chatsRepository.chatSyncRemote(chatId, full = true)
                    .onErrorReturn { listOf() }
                    .blockingGet()
            Timber.tag(TAG).d("sync by work manager")
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }

    }

    companion object {
        const val TAG = "WORKER_TAG"
    }
}
