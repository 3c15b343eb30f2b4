/*
 * Serves groups by id from a local store and a remote API, keeping the local store filled with
 * what the server returns. getGroupsList reads locally first, sends only the missing ids to
 * getGroupsRemote, which saves the results, and then reads the store again. syncGroups refreshes
 * every stored group from the server on the io scheduler and starts only when the previous sync's
 * disposable reports disposed.
 */
package io.ralravio.data.group

import io.ralravio.core.network.RalravioApi
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.GroupsLocalRepository
import io.ralravio.data.auth.repository.AuthRepository
import io.ralravio.data.mappers.GroupMapper
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import timber.log.Timber

class GroupsRepository @Inject constructor(
    private val apiService: RalravioApi,
    private val groupMapper: GroupMapper,
    private val groupsLocalRepository: GroupsLocalRepository,
    private val schedulers: SchedulersProvider,
    private val authRepository: AuthRepository
) {

    /**
     * Starts out disposed so that the first syncGroups call runs.
     */
    private var groupsDisposables: Disposable = Disposables.disposed()

    fun getGroup(groupId: Int): Single<Group> {
        return getGroupsList(listOf(groupId)).map {
            // An empty list means the id was neither stored locally nor returned by the server.
            if (it.isEmpty()) {
                throw GroupNotFroundException()
            }
            it[0]
        }
    }

    // Loads groups from the local store and fetches only the missing ids from the server.
    fun getGroupsList(ids: List<Int> = listOf()): Single<List<Group>> {
        // defer postpones the local read until subscription, so each subscriber sees the store's
        // current contents.
        return Single.defer {
            val cachedGroups = groupsLocalRepository.getGroupsByIds(ids).map { groupMapper.toDomain(it) }
            // For example, ids [1,2,3] with only 1 and 3 stored gives 2 != 3, so only [2] is
            // fetched.
            if (cachedGroups.size != ids.size) {
                val notUpdatedIds = ids.filter { !cachedGroups.map { it.id }.contains(it)}
                getGroupsRemote(notUpdatedIds).flatMap {
                    // Reading the store again returns the cached groups together with the newly
                    // saved ones.
                    Single.just(groupsLocalRepository.getGroupsByIds(ids).map { groupMapper.toDomain(it) })
                }
            } else Single.just(cachedGroups)
        }
    }

    fun getGroupsRemote(ids: List<Int>): Single<List<Group>> {
        // An empty id list skips the network call.
        return if (ids.isEmpty()) {
            Single.just(listOf())
        } else {
            apiService.getGroups(ids.joinToString(","))
                .map { groupMapper.toEntity(it.groups) }
                .doOnSuccess { groupsLocalRepository.saveGroups(it) }
                .map{ groupMapper.toDomain(it) }
        }
    }

    fun getGroupsLocal(ids: List<Int>): Single<List<Group>> {
        return if (ids.isEmpty()) {
            Single.just(listOf())
        } else {
            Single.fromCallable {
                groupsLocalRepository.getGroupsByIds(ids)
            }
                .map{ groupMapper.toDomain(it) }
        }
    }

    @Synchronized
    fun syncGroups() {
        if (groupsDisposables.isDisposed) {
            val singleGroups = Single.fromCallable {
                groupsLocalRepository.getAllGroups()
            }
                .map{ groupMapper.toDomain(it) }
                .flatMap {
                    getGroupsRemote(it.map { it.id })
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.io())
            // Once the Single terminates, this disposable reports disposed, which lets the next
            // sync start.
            groupsDisposables = singleGroups.subscribe(
                    {
                        Timber.tag("Syncaction").d("Success sync groups")
                    },{
                        Timber.tag("Syncaction").d("Fail sync groups")
                        Timber.e(it)
                    }
                )
        }
    }
}
