/*
 * Starts background syncing. Chat and call syncs are queued as one-time WorkManager jobs that need
 * a network connection and retry with linear backoff, but only while signed in. User sync instead
 * runs as an RxJava chain on the io scheduler. Unique work names with the KEEP policy stop
 * duplicate jobs from piling up, and usersSyncDisposable guards against overlapping user syncs.
 */
package io.ralravio.core.data.sync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.sync.workers.CallWorker
import io.ralravio.core.data.sync.workers.PostsWorker
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.extension.toServerString
import io.ralravio.core.schedulers.SchedulersProvider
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
) : SyncDataManager {

    /**
     * Starts disposed so the first syncUsers call passes its guard; it holds the running user
     * sync, which ends up disposed again once the chain completes or fails.
     */
    private var usersSyncDisposable: Disposable = Disposables.disposed()

    override fun syncChat(chatId: Int) {
        if (authRepository.isSignedIn()) {
            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresCharging(false)
                .build()
            // The chat id string serves as both the tag and the unique work name, so each chat
            // gets its own slot; for example, chat 42 uses "42".
            val tag = chatId.toString()
            // Passes the chat id as input data under the key "chatId"; with linear backoff of
            // 10000 ms, retries wait about 10 s, 20 s, 30 s and so on.
            val workRequest = OneTimeWorkRequest
                .Builder(PostsWorker::class.java)
                .addTag(tag)
                .setConstraints(constraints)
                .setInputData(Data.Builder().putInt("chatId", chatId).build())
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000,
                    TimeUnit.MILLISECONDS
                )
                .build()
            // KEEP leaves an already pending job for this chat in place and drops the new request,
            // so repeated calls before it finishes do nothing.
            WorkManager.getInstance(context).enqueueUniqueWork(
                tag,
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }
    }

    override fun syncCalls() {
        if (authRepository.isSignedIn()) {
            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresCharging(false)
                .build()
            // One fixed name is used for every call sync, so under KEEP at most one call-state job
            // is pending at a time, and it receives no input data.
            val workRequest = OneTimeWorkRequest
                .Builder(CallWorker::class.java)
                .addTag("ralravio_call_state_update_tag")
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000,
                    TimeUnit.MILLISECONDS
                )
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                "ralravio_call_state_update_tag",
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }
    }

    /**
     * Synchronized makes the disposed check and the new assignment atomic, so two threads cannot
     * both start a user sync.
     */
    @Synchronized
    override fun syncUsers() {
        if (!usersSyncDisposable.isDisposed) return

        usersSyncDisposable = usersRepository.getAllLocalUsers()
            .toObservable()
            .flatMap {
                // Splits local users into batches of at most 50; for example, 120 users give
                // batches of 50, 50 and 20.
                val chunked = it.chunked(SYNC_USERS_MAX_CHUNK)
                return@flatMap Observable.fromIterable(chunked)
            }
            .filter { batch -> batch.any { user -> user.timeUpdated != null } }
            .flatMapSingle {
                // Takes the newest timeUpdated in the batch, counting a null time as 0, and
                // formats it with toServerString to send along with the batch's ids.
                val lastUpdateTime = it.maxWithOrNull { left, right ->
                    val leftTimestamp = left.timeUpdated?.toInstant()?.toEpochMilli() ?: 0
                    val rightTimestamp = right.timeUpdated?.toInstant()?.toEpochMilli() ?: 0
                    leftTimestamp.compareTo(rightTimestamp)
                }?.timeUpdated?.toServerString() ?: return@flatMapSingle null

                val userIds = it.map {
                    it.id
                }

                // This makes one remote call per batch; flatMapSingle subscribes to the batches
                // without a limit, so their requests may overlap.
                return@flatMapSingle usersRepository.syncUsersRemote(userIds, lastUpdateTime)
            }
            .flatMap {
                // Flattens each returned user list so that every synced user is handled on its
                // own.
                return@flatMap Observable.fromIterable(it)
            }
            .flatMapSingle {
                chatsRepository.reloadChatsByUserId(it.id)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.io())
            .subscribe({
                // Runs once per reload result, not once per sync; an error in any step ends the
                // whole chain and is logged instead.
                Timber.tag("Syncaction").d("Success users sync")
            }, {
                Timber.tag("Syncaction").e(it)
            })

    }

    companion object {
        /**
         * This is the upper bound on user ids sent in one remote sync request.
         */
        const val SYNC_USERS_MAX_CHUNK = 50
    }
}
