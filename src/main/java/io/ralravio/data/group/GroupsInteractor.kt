/*
 * Passes group sync and remote or local batch lookups straight to the repository, and builds a
 * single-group lookup on the remote batch call.
 */
package io.ralravio.data.group

import io.ralravio.core.schedulers.SchedulersProvider
import io.reactivex.Single
import javax.inject.Inject

class GroupsInteractor @Inject constructor(
    private val groupsRepository: GroupsRepository,
    private val schedulersProvider: SchedulersProvider
) {
    fun syncGroups() {
        groupsRepository.syncGroups()
    }

    fun getGroupsListRemote(ids: List<Int>): Single<List<Group>> {
        return groupsRepository
            .getGroupsRemote(ids)
    }

    fun getGroupsListLocal(ids: List<Int>): Single<List<Group>> {
        return groupsRepository
            .getGroupsLocal(ids)
    }

    /**
     * Looks up a one-element id list remotely and emits the first group returned.
     */
    fun getGroup(groupId: Int): Single<Group> {
        return getGroupsListRemote(listOf(groupId))
            .map { users ->
                if (users.isEmpty()) {
                    // An empty result fails the Single with this exception instead of emitting.
                    throw GroupNotFroundException()
                } else {
                    users[0]
                }
            }
    }
}
