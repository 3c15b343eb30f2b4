/*
 * Schedules background sync. Chat posts and call state go to WorkManager as unique one-time jobs
 * that need a network connection, and only while the user is signed in. Users are synced directly
 * with an Rx chain on the io scheduler. Repeated calls collapse: KEEP leaves queued work with the
 * same unique name in place, and a running user sync blocks a new one. The only shared state is
 * the user-sync disposable, guarded by @Synchronized.
 */
package io.ralravio.data.sync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.ralravio.core.extension.toServerString
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.workers.CallWorker
import io.ralravio.core.workers.PostsWorker
import io.ralravio.data.auth.repository.AuthRepository
import io.ralravio.data.chats.repository.ChatsRepository
import io.ralravio.data.user.repository.UsersRepository
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class SyncDataManagerImpl @Inject constructor(
    private val context: Context,
    private val authRepository: AuthRepository,
    private val usersRepository: UsersRepository,
    private val chatsRepository: ChatsRepository,
    private val schedulers: SchedulersProvider
): SyncDataManager {

    companion object {
        /**
         * Largest number of user ids sent in one remote sync request; for example, 120 local users
         * give chunks of 50, 50 and 20.
         */
        const val SYNC_USERS_MAX_CHUNK = 50
    }

    /**
     * Starts as already disposed so the first syncUsers call passes the guard; after the chain
     * completes or fails, RxJava's lambda subscriber reports disposed again.
     */
    private var usersSyncDisposable: Disposable = Disposables.disposed()

    override fun syncChat(chatId: Int) {
        if (authRepository.isSignedIn()) {
            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresCharging(false).build()

            // The chat id also serves as the tag, so work for one chat can be looked up or
            // cancelled by tag.
            val backgroundWorkRequest = OneTimeWorkRequest.Builder(PostsWorker::class.java)
                .addTag(chatId.toString())
                .setConstraints(constraints)

            val data = Data.Builder()
                .putInt(
                    "chatId",
                    chatId
                ).build()

            // Linear backoff: a retried job waits 10 s, then 20 s, then 30 s, and so on.
            val workRequest =
                backgroundWorkRequest
                    .setInputData(data)
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10000,
                        TimeUnit.MILLISECONDS
                    )
                    .build()

            // With the chat id as the unique name and KEEP, a second request for a chat whose job
            // is pending or running is dropped.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(chatId.toString(), ExistingWorkPolicy.KEEP, workRequest)
        }
    }

    override fun syncCalls() {
        if (authRepository.isSignedIn()) {
            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresCharging(false).build()

            val backgroundWorkRequest = OneTimeWorkRequest.Builder(CallWorker::class.java)
                .addTag("ralravio_call_state_update_tag")
                .setConstraints(constraints)

            val workRequest =
                backgroundWorkRequest
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10000,
                        TimeUnit.MILLISECONDS
                    )
                    .build()

            // The same string serves as tag and unique name, so at most one call-sync job is
            // queued at a time.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("ralravio_call_state_update_tag", ExistingWorkPolicy.KEEP, workRequest)
        }
    }

    /**
     * Runs local users, then chunks, then remote sync, then a chat reload for each returned user;
     * the first error stops the remaining chunks and is only logged.
     */
    @Synchronized
    override fun syncUsers() {
        // A sync still in flight is not restarted; this check and the assignment below run under
        // the method's lock.
        if (!usersSyncDisposable.isDisposed) return

        // Users are synced in chunks, each since the latest update time within the chunk
        usersSyncDisposable = usersRepository.getAllLocalUsers()
            .toObservable()
            .flatMap { Observable.fromIterable(it.chunked(SYNC_USERS_MAX_CHUNK)) }
            .flatMapMaybe { users ->
                users.maxWithOrNull { p1, p2 ->
                    val t1 = p1.timeUpdated?.toInstant()?.toEpochMilli() ?: 0L
                    // A missing update time ranks as 0; if even the latest user in a chunk has
                    // none, the chunk becomes Maybe.empty and makes no remote call.
                    val t2 = p2.timeUpdated?.toInstant()?.toEpochMilli() ?: 0L
                    t1.compareTo(t2)
                }
                    ?.let { lastUpdated ->
                        lastUpdated.timeUpdated?.let { timeUpdated ->
                            usersRepository.syncUsersRemote(
                                users.map { it.id },
                                timeUpdated.toServerString()
                            )
                        }
                    }?.toMaybe() ?: Maybe.empty()
            }
            .flatMap { Observable.fromIterable(it) }
            .flatMapSingle { chatsRepository.reloadChatsByUserId(it.id) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.io())
            .subscribe(
                { Timber.tag("Syncaction").d("Success users sync") },
                { Timber.tag("Syncaction").e(it) }
            )
    }

}
