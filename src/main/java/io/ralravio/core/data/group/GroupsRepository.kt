/*
 * Reads groups from the local database and falls back to the API for ids missing locally. Server
 * results are saved before being mapped. This lets later local reads, including the re-read in
 * getGroupsList, see them. syncGroups refreshes every stored group from the server in the
 * background, and only one sync runs at a time.
 */
package io.ralravio.core.data.group

import io.ralravio.core.data.mappers.GroupMapper
import io.ralravio.core.model.group.Group
import io.ralravio.core.network.RalravioApi
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.GroupsLocalRepository
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import timber.log.Timber

class GroupsRepository  @Inject constructor(
    private val apiService: RalravioApi,
    private val groupMapper: GroupMapper,
    private val groupsLocalRepository: GroupsLocalRepository,
    private val schedulers: SchedulersProvider,
) {

    /**
     * Starts disposed so that the first syncGroups call launches a sync. It reports disposed again
     * once a running sync succeeds or fails.
     */
    private var groupsDisposables: Disposable = Disposables.disposed()

    fun getGroup(groupId: Int): Single<Group> =
        getGroupsList(listOf(groupId))
            .map {
                if (it.isEmpty()) return@map throw GroupNotFroundException()

                return@map it[0]
            }

    fun getGroupsList(ids: List<Int> = emptyList()): Single<List<Group>> {
        // defer postpones the local query until subscription, so each subscriber sees current
        // data.
        return Single.defer {
            val localData = groupsLocalRepository.getGroupsByIds(ids).map { groupMapper.toDomain(it) }
            // A count mismatch means some ids are absent locally. For ids [1, 2, 3] with only 1
            // stored, ids 2 and 3 are fetched, and then all three are read again from local
            // storage.
            if (localData.size != ids.size) {
                val idsFromServer = ids.filter { id -> localData.find { it.id == id } == null }
                return@defer getGroupsRemote(idsFromServer).flatMap { groupsLocalRepository.getGroupsByIds(ids).map { groupMapper.toDomain(it) }.let { Single.just(it) } }
            }

            return@defer Single.just(localData)
        }
    }

    fun getGroupsRemote(ids: List<Int>): Single<List<Group>> {
        // An empty id list short-circuits, so no request is sent.
        if (ids.isEmpty()) return Single.just(listOf())

        // Ids go out as one comma-joined string: [4, 9] becomes "4,9".
        return apiService.getGroups(ids.joinToString(","))
            .map { groupMapper.toEntityFromDto(it.groups) }
            .doOnSuccess {
                groupsLocalRepository.saveGroups(it)
            }
            .map { groupMapper.toDomain(it) }
    }

    fun getGroupsLocal(ids: List<Int>): Single<List<Group>> {
        if (ids.isEmpty()) return Single.just(listOf())

        // The query runs at subscription, on whatever scheduler the caller chooses.
        return Single.fromCallable { groupsLocalRepository.getGroupsByIds(ids) }
            .map { groupMapper.toDomain(it) }
    }

    /**
     * Synchronized together with the disposed check, so concurrent callers cannot start two syncs.
     */
    @Synchronized
    fun syncGroups() {
        if (groupsDisposables.isDisposed)
            groupsDisposables =
                Single.fromCallable { groupsLocalRepository.getAllGroups() }
                    .map { groupMapper.toDomain(it) }
                    .flatMap { list ->
                        getGroupsRemote(list.map { it.id })
                    }
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.io())
                    .subscribe({
                        Timber.tag("Syncaction").d("Success sync groups")
                    }, {
                        // Failures are only logged. Callers get no signal, and the next call can
                        // retry.
                        Timber.tag("Syncaction").d("Fail sync groups")
                        Timber.e(it)
                    })
    }
}
