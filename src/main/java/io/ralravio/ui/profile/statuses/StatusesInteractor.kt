/*
 * Declares what the statuses screen needs: a stream of presence changes, organization statuses
 * with rich previews, and the parsed common status.
 */
package io.ralravio.ui.profile.statuses

import io.ralravio.core.data.status.RichStatusItem
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.presence.PresenceInfo
import io.reactivex.Observable
import io.reactivex.Single

interface StatusesInteractor {
    fun getPresenceChanges(): Observable<Map<Int, PresenceInfo>>
    fun getRichStatusesGroupedByOrganizations(): Single<List<RichStatusItem>>
    fun getCommonRichStatus(userId: Int): Single<List<TextParsed>>
}
