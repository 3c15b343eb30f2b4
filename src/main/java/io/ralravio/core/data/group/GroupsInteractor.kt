/*
 * Thin facade that forwards group sync and lookups to GroupsRepository.
 */
package io.ralravio.core.data.group

import io.ralravio.core.model.group.Group
import io.reactivex.Single
import javax.inject.Inject

class GroupsInteractor @Inject constructor(
    private val groupsRepository: GroupsRepository
) {
    fun syncGroups() = groupsRepository.syncGroups()

    fun getGroupsListRemote(ids: List<Int>): Single<List<Group>> =
        groupsRepository.getGroupsRemote(ids)

    fun getGroupsListLocal(ids: List<Int>): Single<List<Group>> =
        groupsRepository.getGroupsLocal(ids)

    /**
     * Always queries the server, and that remote call also saves the results locally. An empty
     * reply fails the Single with GroupNotFroundException; otherwise the first group is returned.
     */
    fun getGroup(groupId: Int): Single<Group> {
        return getGroupsListRemote(ArrayList<Int>().apply { add(groupId) })
            .map {
                if (it.isEmpty()) return@map throw GroupNotFroundException()

                return@map it[0]
            }
    }

}
