package io.ralravio.ui.profile.profile

import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.model.profile.Profile
import io.ralravio.core.model.theme.AppTheme
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Data for the profile screen: getPresences() is a current map keyed by Int id, and
 * getPresenceChanges() emits later maps.
 */
interface ProfileInteractor {
    fun getProfileSettings(): Single<Profile>
    fun getPresences(): Map<Int, PresenceInfo>
    fun getPresenceChanges(): Observable<Map<Int, PresenceInfo>>
    fun getStoredTheme(): Single<AppTheme>
    fun getCommonRichStatus(userId: Int): Single<List<TextParsed>>
    fun getUserUpdate(userId: Int): Flowable<RalravioUser?>
    fun logout(): Single<Any>
}
