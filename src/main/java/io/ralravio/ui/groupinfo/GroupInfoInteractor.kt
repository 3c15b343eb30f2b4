/*
 * Declares the socket group event stream and loading a single group by id.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.core.model.group.Group
import io.ralravio.core.model.socket.GroupData
import io.reactivex.Observable
import io.reactivex.Single

interface GroupInfoInteractor {
    fun socketGroupObservable(): Observable<GroupData>
    fun getGroup(groupId: Int): Single<Group>
}
