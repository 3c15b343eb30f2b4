/*
 * Defines what the group members screen reads: a one-shot group fetch, a stream of locally stored
 * users looked up by id, and live group events from the socket.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.core.model.group.Group
import io.ralravio.core.model.socket.GroupData
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface GroupMembersInteractor {
    fun getGroup(groupId: Int): Single<Group>
    fun getLocalUsers(ids: List<Int>): Flowable<List<RalravioUser>>
    fun socketGroupObservable(): Observable<GroupData>
}
