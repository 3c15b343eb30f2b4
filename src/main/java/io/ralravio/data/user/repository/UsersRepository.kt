/*
 * Loads users, taking them from the local store when it has them and fetching the rest from the
 * remote API. Each remote fetch of full users maps responses to entities, saves them to the store
 * in doOnSuccess and then maps them to domain users, so later local reads can find them. The
 * caching methods read the store first, work out which ids or unique names are missing and fetch
 * only those. Loading the current user also writes its id and two-step flag to the holder before
 * the full user is fetched.
 */
package io.ralravio.data.user.repository

import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.entity.requests.AddUserNoteRequest
import io.ralravio.core.network.entity.requests.SyncUsersRequest
import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.database.UsersLocalRepository
import io.ralravio.data.user.mapper.RalravioUserEntityToDomainMapper
import io.ralravio.data.user.mapper.RalravioUserMapper
import io.ralravio.data.user.mapper.RalravioUserReponseToEntityMapper
import io.ralravio.data.user.model.CurrentUserHolder
import io.ralravio.data.user.model.RalravioUser
import io.ralravio.utils.ApiUtils
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

class UsersRepository @Inject constructor(
    private val apiService: RalravioApi,
    private val responseMapper: RalravioUserMapper,
    private val responseToEntityMapper: RalravioUserReponseToEntityMapper,
    internal val entityToDomainMapper: RalravioUserEntityToDomainMapper,
    internal val localStorage: UsersLocalRepository,
    private val currentUserHolder: CurrentUserHolder,
    private val appDatabase: AppDatabase,
) {

    /**
     * Features:
     * If all values exists in database returns local cache
     * If some of users missing in database, get them from remote
     */
    fun checkNewUsersAndCache(ids: List<Int>): Single<List<RalravioUser>> {
        // This store query runs as soon as the method is called, not on subscription, unlike the
        // deferred read in getUsers.
        val existsInLocalBaseUsersIds = localStorage.getExistsInLocalBaseUsersIds(ids)
        return if (existsInLocalBaseUsersIds.size != ids.size) {
            val missingIds = ids.filter { !existsInLocalBaseUsersIds.contains(it) }
            // The missing users are fetched and saved, then all requested users are read from the
            // store.
            remoteUsers(missingIds).map {
                localStorage.getUsersByIds(ids).map { entityToDomainMapper.map(it) }
            }
        } else {
            // Only the requested users are returned from the local store.
            Single.just(localStorage.getUsersByIds(ids).map { entityToDomainMapper.map(it) })
        }
    }

    fun reloadUser(id: Int): Single<RalravioUser> = remoteUsers(listOf(id)).map {
        // If the response has no users, first() throws inside map, so the Single fails with
        // NoSuchElementException.
        it.first()
    }

    fun remoteUsers(ids: List<Int>): Single<List<RalravioUser>> {
        // An empty list returns at once without a network call.
        if (ids.isEmpty()) return Single.just(emptyList())
        // Ids go as one comma-joined string, e.g. [3, 7] becomes "3,7".
        return apiService.getUsers(ids.joinToString(","))
            .map { it.users.map { responseToEntityMapper.map(it) } }
            .doOnSuccess { localStorage.saveUsers(it) }
            .map { it.map { entityToDomainMapper.map(it) } }
    }

    internal fun remoteUsersByUniqueNames(uniqueNames: List<String>): Single<List<RalravioUser>> {
        if (uniqueNames.isEmpty()) return Single.just(emptyList())
        return apiService.getUsersByUniqueNames(uniqueNames.joinToString(","))
            .map { it.users.map { responseToEntityMapper.map(it) } }
            .doOnSuccess { localStorage.saveUsers(it) }
            .map { it.map { entityToDomainMapper.map(it) } }
    }

    fun syncUsersRemote(ids: List<Int>, syncTime: String): Single<List<RalravioUser>> {
        // Unlike remoteUsers there is no empty-list shortcut, so an empty ids list still sends a
        // request.
        return apiService.syncUsers(
            SyncUsersRequest(ApiUtils.encodeDigitsRanged(ids), syncTime)
        ).map {
            it.users.map { responseToEntityMapper.map(it) }
        }.doOnSuccess { localStorage.saveUsers(it) }
            .map { it.map { entityToDomainMapper.map(it) } }
    }

    fun getCurrentUserRemote(): Single<RalravioUser> {
        return apiService.getCurrentUser()
            .doOnSuccess {
                // The holder is updated before the second request, so it keeps the id and flag
                // even if that request fails.
                currentUserHolder.setUserId(it.id)
                currentUserHolder.setTwoStepEnabled(it.twoStepEnabled)
            }
            .flatMap {
                remoteUsers(listOf(it.id))
            }.map {
                it.first()
            }
    }

    /**
     * Reads the store synchronously on the calling thread and returns null when the id is not
     * stored.
     */
    fun getUserById(id: Int): RalravioUser? = localStorage.getUsersByIds(listOf(id)).map { entityToDomainMapper.map(it) }.firstOrNull()

    fun getUsersByUniqueNames(uniqueNames: List<String>): Single<List<RalravioUser>> =
        getUsersByUniqueLocal(uniqueNames).flatMap { users ->
            if (uniqueNames.size == users.size) {
                Single.just(users)
            } else {
                // For requested [a, b, c] with only a stored, this yields [b, c], and the result
                // lists local users first, then fetched ones.
                val missingUniqueNames = uniqueNames.minus(users.map { it.uniqueName }).filterNotNull()
                // Only the names not found locally are fetched, and they are joined with the local users.
                remoteUsersByUniqueNames(missingUniqueNames).map { users + it }
            }
        }

    fun getUsers(ids: List<Int>): Single<List<RalravioUser>> {
        // Removing duplicates keeps the size check correct: [4, 4] becomes [4], so one stored user
        // counts as a full hit.
        val list = ids.distinct()
        // The local read is deferred, so each subscription sees the store's current contents.
        return Single.defer {
            val localUsers = localStorage.getUsersByIds(list).map { entityToDomainMapper.map(it) }
            if (localUsers.size != list.size) {
                val missingIds = list.filter {
                    !localUsers.map { it.id }.contains(it)
                }

                // The fetched list is discarded and the store is read again for all ids, so the
                // result has the same form as a cache hit.
                remoteUsers(missingIds).flatMap {
                    return@flatMap Single.just(localStorage.getUsersByIds(list).map { entityToDomainMapper.map(it) })
                }
            } else {
                return@defer Single.just(localUsers)
            }
        }
    }

    fun getUser(userId: Int) = getUsers(listOf(userId)).flatMap {
        // If the user is neither stored nor returned remotely, it[0] throws and the Single fails.
        Single.just(it[0])
    }

    fun localUsersByIdsFlowable(ids: List<Int>): Flowable<List<RalravioUser>> {
        return localStorage.getUsersByIdsFlowable(ids).map {
            it.map { entityToDomainMapper.map(it) }
        }
    }

    /**
     * The word is sent under the "flt" key, and the results are mapped straight to domain users
     * without being saved to the store.
     */
    fun findRemoteUsersByWord(word: String) = apiService.getUsersByWord(mapOf("flt" to word)).map {
        it.users.map {
            responseMapper.map(it)
        }
    }

    fun getAllLocalUsers(): Single<List<RalravioUser>> =
        localStorage.getUsersSingle().map {
            it.map { entityToDomainMapper.map(it) }
        }

    private fun getUsersByUniqueLocal(uniqueNames: List<String>): Single<List<RalravioUser>> =
        localStorage.getUsersByUniqueSingle(uniqueNames).map {
            it.map { entityToDomainMapper.map(it) }
        }

    fun addUserNote(id: Int, name: String, note: String): Single<Any> =
        apiService.addUserNote(id, AddUserNoteRequest(name, note))

    fun clearData() = Single.defer {
        // The tables are cleared when the Single is subscribed, not when clearData is called.
        appDatabase.clearAllTables()
        Single.just(true)
    }
}
