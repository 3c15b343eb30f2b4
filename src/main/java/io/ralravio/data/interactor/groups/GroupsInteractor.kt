/*
 * Reads groups through GroupsRepository, from local storage or remotely, and triggers syncs.
 * getGroup adds a single-group lookup on top of the remote list call.
 */
package io.ralravio.data.interactor.groups

import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.data.group.Group
import io.ralravio.data.group.GroupNotFroundException
import io.ralravio.data.group.GroupsRepository
import va.Single
import javax.inject.Inject

class GroupsInteractor @Inject constructor(
    private val groupsRepository: GroupsRepository,
    private val schedulersProvider: SchedulersProvider
) {
    /**
     * Asks the remote source for a one-id list and returns its first element. For id 7, an empty
     * result list becomes a GroupNotFroundException error instead of a value.
     */
    fun getGroup(id: Int): Single<Group> {
        return getGroupsListRemote(listOf(id))
            .map {
                if (it.isEmpty()) throw GroupNotFroundException()
                it[0]
            }
    }

    fun syncGroups() {
        groupsRepository.syncGroups()
    }

    fun getGroupsListLocal(ids: List<Int>): Single<List<Group>> {
        return groupsRepository.getGroupsLocal(ids)
    }

    fun getGroupsListRemote(ids: List<Int>): Single<List<Group>> {
        return groupsRepository.getGroupsRemote(ids)
    }
}
