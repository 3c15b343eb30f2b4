/*
 * WorkManager worker that syncs one chat from the remote side and blocks until the repository's
 * Single finishes. The chat id comes from the input data, and Toothpick injects the repository in
 * init.
 */
package io.ralravio.core.data.sync.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.ralravio.core.data.chats.repository.ChatsRepository
import timber.log.Timber
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject

class PostsWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    private val chatsRepository: ChatsRepository by inject()

    init {
        KTP.openScope("app scope").inject(this)
    }

    companion object {
        const val TAG = "WORKER_TAG"
    }

    override fun doWork(): Result {
        // A missing "chatId" key gives 0.
        val chatId = inputData.getInt("chatId", 0)
        return try {
            // onErrorReturn turns a sync error into an empty list, so such errors still end in
            // success.
            chatsRepository.chatSyncRemote(chatId, true).onErrorReturn { listOf() }.blockingGet()
            Timber.tag(TAG).d("sync by work manager")
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
