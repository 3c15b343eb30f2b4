/*
 * Combines a remote user API with a local user store and hands results back as RxJava Single or
 * Flowable streams. Remote fetches map each response to entities, save them locally, then map them
 * to domain users, so every cached path passes through storage. Lookups by id or unique name check
 * storage first, fetch only what is missing, then either read everything back from storage or
 * merge local and remote lists. Word search maps responses straight to domain users without saving
 * them, and clearData wipes every table of the database.
 */
package io.ralravio.core.data.user.repository

import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.entity.requests.AddUserNoteRequest
import io.ralravio.core.network.entity.requests.SyncUsersRequest
import io.ralravio.core.network.utils.ApiUtils
import io.ralravio.core.data.user.mapper.RalravioUserEntityToDomainMapper
import io.ralravio.core.data.user.mapper.RalravioUserMapper
import io.ralravio.core.data.user.mapper.RalravioUserReponseToEntityMapper
import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.storage.database.UsersLocalRepository
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

class UsersRepository @Inject constructor(
    private val apiService: RalravioApi,
    private val responseMapper: RalravioUserMapper,
    private val responseToEntityMapper: RalravioUserReponseToEntityMapper,
    private val entityToDomainMapper: RalravioUserEntityToDomainMapper,
    private val localStorage: UsersLocalRepository,
    private val currentUserHolder: CurrentUserHolder,
    private val appDatabase: AppDatabase
) {

    companion object {
        /**
         * Caps how many ids go into one request; for example 250 ids become three requests of 100,
         * 100 and 50.
         */
        private const val CHAT_CHUNK_LIMIT = 100
    }

    fun checkNewUsersAndCache(
        ids: List<Int>
    ): Single<List<RalravioUser>> {
        // This read runs when the method is called, not on subscription, so it reflects storage at
        // call time.
        val existsInLocalBaseUsersIds = localStorage.getExistsInLocalBaseUsersIds(ids)
        // When some ids are missing, they are fetched and saved, then the requested users are
        // returned from storage, as they are when none are missing.
        return if (existsInLocalBaseUsersIds.size != ids.size) {
            // The fetched list is discarded; remoteUsers has already saved it, so reading all
            // requested ids back from storage returns both old and new users.
            remoteUsers(ids - existsInLocalBaseUsersIds).map {
                localStorage.getUsersByIds(ids).map(entityToDomainMapper::map)
            }
        } else {
            Single.just(localStorage.getUsersByIds(ids).map(entityToDomainMapper::map))
        }
    }

    fun reloadUser(id: Int): Single<RalravioUser> {
        // first() throws if the response holds no user, and because it runs inside map that error
        // becomes the failure of the returned Single.
        return remoteUsers(listOf(id)).map { it.first() }
    }

    fun remoteUsers(ids: List<Int>): Single<List<RalravioUser>> {
        if (ids.isEmpty()) return Single.just(emptyList())

        // Users are requested in chunks, one request per chunk, and merged afterwards
        val requests = mutableListOf<Single<List<RalravioUser>>>()
        ids.chunked(CHAT_CHUNK_LIMIT).forEach { chunkIds ->
            requests.add(apiService.getUsers(chunkIds.joinToString(","))
                    .map { response ->
                    response.users.map { responseToEntityMapper.map(it) }.toList()
                }.doOnSuccess {
                    // Each chunk is saved as soon as it arrives, so chunks that succeeded stay
                    // cached even if a later chunk fails.
                    localStorage.saveUsers(it)
                }.map {
                    it.map(entityToDomainMapper::map).toList()
                }
            )
        }

        // zip emits only after every chunk succeeds and fails if any chunk fails; it passes the
        // results as an array of Any, which is why each item is cast, and the merged list keeps
        // chunk order.
        return Single.zip(requests) {
            val result = mutableListOf<RalravioUser>()
            for (obj in it) {
                @Suppress("UNCHECKED_CAST")
                result.addAll(obj as List<RalravioUser>)
            }
            return@zip result
        }
    }

    private fun remoteUsersByUniqueNames(
        uniqueNames: List<String>
    ): Single<List<RalravioUser>> {
        if (uniqueNames.isEmpty()) return Single.just(emptyList())
        return apiService.getUsersByUniqueNames(uniqueNames.joinToString(","))
            .map { response ->
                response.users.map { responseToEntityMapper.map(it) }.toList()
            }.doOnSuccess {
                localStorage.saveUsers(it)
            }.map {
                it.map(entityToDomainMapper::map).toList()
            }
    }

    fun syncUsersRemote(
        ids: List<Int>,
        syncTime: String
    ): Single<List<RalravioUser>> = apiService.syncUsers(SyncUsersRequest(ApiUtils.encodeDigitsRanged(ids), syncTime))
        .map { response ->
            response.users.map { responseToEntityMapper.map(it) }.toList()
        }.doOnSuccess {
            localStorage.saveUsers(it)
        }.map {
            it.map(entityToDomainMapper::map).toList()
        }

    fun getCurrentUserRemote(): Single<RalravioUser> {
        return apiService.getCurrentUser()
            .doOnSuccess {
                // The holder is updated before the full user is fetched, so the id and two-step
                // flag are set even if that second request fails.
                currentUserHolder.userId = it.id
                currentUserHolder.isTwoStepEnabled = it.twoStepEnabled
            }.flatMap {
                remoteUsers(listOf(it.id))
            }.map {
                it.first()
            }
    }

    fun getUserById(id: Int): RalravioUser? {
        // Reads storage directly on the calling thread and returns null when the user is not
        // stored.
        return localStorage.getUsersByIds(listOf(id))
            .map(entityToDomainMapper::map).firstOrNull()
    }

    fun getUsersByUniqueNames(uniqueNames: List<String>): Single<List<RalravioUser>> {
        return getUsersByUniqueLocal(uniqueNames)
            .flatMap {
                // When every name was found locally, no request is made.
                if (uniqueNames.size == it.size) return@flatMap Single.just(it)
                // Only names not found locally are fetched, and those fetched users are
                // returned together with the local ones.
                remoteUsersByUniqueNames(
                    (uniqueNames.minus(it.map { it.uniqueName }.toSet())).filterNotNull()
                ).map { remote -> it + remote }
            }
    }

    fun getUsers(ids: List<Int>): Single<List<RalravioUser>> {
        // defer moves the local read to subscription time, so each subscriber sees current
        // storage.
        return Single.defer {
            var localUsers = localStorage.getUsersByIds(ids.distinct())
                .map(entityToDomainMapper::map)

            return@defer if (localUsers.size != ids.distinct().size) {
                remoteUsers(
                    ids.distinct().filter { it !in (localUsers.map(RalravioUser::id)) }
                ).flatMap {
                    // After the fetch, storage is read again instead of merging lists, so the
                    // result comes back in the order storage returns it.
                    localUsers = localStorage.getUsersByIds(ids.distinct())
                        .map(entityToDomainMapper::map)
                    Single.just(localUsers)
                }
            } else {
                Single.just(localUsers)
            }
        }
    }

    fun getUser(userId: Int): Single<RalravioUser> {
        // it[0] throws if the user is still absent after the fetch, which fails the Single.
        return getUsers(listOf(userId)).flatMap { Single.just(it[0]) }
    }

    fun localUsersByIdsFlowable(ids: List<Int>): Flowable<List<RalravioUser>> {
        return localStorage.getUsersByIdsFlowable(ids).map {
            return@map it.map(entityToDomainMapper::map).toList()
        }
    }

    fun findRemoteUsersByWord(word: String): Single<List<RalravioUser>> {
        // Results go through responseMapper and are not saved locally.
        return apiService.getUsersByWord(mapOf("flt" to word))
            .map { response ->
            response.users.map { responseMapper.map(it) }.toList()
        }
    }

    fun getAllLocalUsers(): Single<List<RalravioUser>> {
        return localStorage.getUsersSingle().map {
            it.map(entityToDomainMapper::map).toList()
        }
    }

    private fun getUsersByUniqueLocal(uniqueNames: List<String>): Single<List<RalravioUser>> {
        return localStorage.getUsersByUniqueSingle(uniqueNames)
            .map {
                it.map(entityToDomainMapper::map).toList()
            }
    }

    fun addUserNote(id: Int, name: String, note: String): Single<Any> {
        return apiService.addUserNote(id, AddUserNoteRequest(name, note))
    }

    fun clearData(): Single<Boolean> {
        return Single.defer {
            // Runs only when subscribed, on the subscribing thread, and emits true once the tables
            // are cleared.
            appDatabase.clearAllTables()
            Single.just(true)
        }
    }
}
