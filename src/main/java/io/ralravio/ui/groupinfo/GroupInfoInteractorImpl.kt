/*
 * Implements GroupInfoInteractor by forwarding each call unchanged. Socket group events come from
 * the websocket client, and single groups come from the groups repository.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.core.data.group.GroupsRepository
import io.ralravio.core.data.socket.WebsocketClient
import io.ralravio.core.model.group.Group
import io.ralravio.core.model.socket.GroupData
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class GroupInfoInteractorImpl @Inject constructor(
    private val websocketClient: WebsocketClient,
    private val groupsRepository: GroupsRepository
) : GroupInfoInteractor {

    override fun socketGroupObservable(): Observable<GroupData> = websocketClient.socketGroupObservable()

    /**
     * groupId is passed straight through, with no caching or checks in this class.
     */
    override fun getGroup(groupId: Int): Single<Group> = groupsRepository.getGroup(groupId)
}
