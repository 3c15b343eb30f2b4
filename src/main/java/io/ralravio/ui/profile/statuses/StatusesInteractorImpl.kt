/*
 * Implements StatusesInteractor by forwarding presence changes to PresenceRepository and status
 * requests to OrgStatusesDelegate. Both status requests use the user held in CurrentUserHolder.
 */
package io.ralravio.ui.profile.statuses

import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.status.RichStatusItem
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.storage.CurrentUserHolder
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class StatusesInteractorImpl @Inject constructor(
    private val presenceRepository: PresenceRepository,
    private val currentUserHolder: CurrentUserHolder,
    private val orgStatusesDelegate: OrgStatusesDelegate
) : StatusesInteractor {
    /**
     * Returns the repository stream unchanged, with no filtering by user.
     */
    override fun getPresenceChanges(): Observable<Map<Int, PresenceInfo>> {
        return presenceRepository.subscribeOnPresencesChanged()
    }

    /**
     * The list is always built for the current user, since the caller passes no user.
     */
    override fun getRichStatusesGroupedByOrganizations(): Single<List<RichStatusItem>> {
        return orgStatusesDelegate.getRichStatusItems(currentUserHolder.userId)
    }

    override fun getCommonRichStatus(userId: Int): Single<List<TextParsed>> {
        // Общий статус берётся для текущего пользователя, userId не используется
        return orgStatusesDelegate.getRichForCommon(currentUserHolder.userId)
    }
}
