/*
 * Implements GroupMembersInteractor by passing each call straight to a collaborator. Groups come
 * from GroupsRepository, local users by id from UsersRepository, and group events from
 * WebsocketClient. No results are transformed or cached here. The @Inject constructor lets the
 * fragment's DI scope build this class when GroupMembersInteractor is requested.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.core.data.group.GroupsRepository
import io.ralravio.core.data.socket.WebsocketClient
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.group.Group
import io.ralravio.core.model.socket.GroupData
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class GroupMembersInteractorImpl @Inject constructor(
    private val websocketClient: WebsocketClient,
    private val groupsRepository: GroupsRepository,
    private val usersRepository: UsersRepository,
) : GroupMembersInteractor {
    override fun getGroup(groupId: Int): Single<Group> = groupsRepository.getGroup(groupId)

    override fun socketGroupObservable(): Observable<GroupData> = websocketClient.socketGroupObservable()

    override fun getLocalUsers(ids: List<Int>): Flowable<List<RalravioUser>> = usersRepository.localUsersByIdsFlowable(ids)
}
