/*
 * Declares what the profile settings screen needs: a one-time profile load, a stream of presence
 * maps keyed by Int, and updates for a single user.
 */
package io.ralravio.ui.profile.settings

import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.model.profile.Profile
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface ProfileSettingsInteractor {
    fun getProfileSettings(): Single<Profile>
    fun getPresenceChanges(): Observable<Map<Int, PresenceInfo>>
    fun getUserUpdate(userId: Int): Flowable<RalravioUser?>
}
