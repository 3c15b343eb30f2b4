/*
 * Gathers behind one interactor the data and actions the profile screen needs: profile settings
 * with a thumbnail URL put in, presence snapshots and changes, updates for one user, logout, the
 * stored theme and a rich status from the org statuses delegate. Most methods forward one source's
 * result unchanged. The others add a small step, and the class keeps no state beyond its injected
 * dependencies.
 */
package io.ralravio.ui.profile.profile

import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.profile.ThemeRepository
import io.ralravio.core.data.profile.repository.ProfileRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.model.profile.Profile
import io.ralravio.core.model.theme.AppTheme
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.ui.profile.statuses.OrgStatusesDelegate
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class ProfileInteractorImpl @Inject constructor(
    private val presenceRepository: PresenceRepository,
    private val usersRepository: UsersRepository,
    private val profileRepository: ProfileRepository,
    private val urlRepository: UrlRepository,
    private val authRepository: AuthRepository,
    private val themeRepository: ThemeRepository,
    private val orgStatusesDelegate: OrgStatusesDelegate
) : ProfileInteractor {

    override fun getProfileSettings(): Single<Profile> {
        return profileRepository.getProfileSettings().map {
            // The image URL is built from the profile and the epoch second of timeUpdated, or 0
            // when timeUpdated is null. Only the thumbnail URL is kept in the copied profile.
            it.copy(url = urlRepository.getImageUrl(it, it.timeUpdated?.toEpochSecond() ?: 0L).thumbUrl)
        }
    }

    override fun getPresenceChanges(): Observable<Map<Int, PresenceInfo>> {
        return presenceRepository.subscribeOnPresencesChanged()
    }

    override fun getPresences(): Map<Int, PresenceInfo> {
        return presenceRepository.getPresences()
    }

    /**
     * Wraps the single id in a list and takes the first user of each non-empty result.
     */
    override fun getUserUpdate(userId: Int): Flowable<RalravioUser?> {
        // Emits nothing while the user is not in the local store (RxJava carries no null).
        return usersRepository.localUsersByIdsFlowable(listOf(userId)).filter { it.isNotEmpty() }.map { it.first() }
    }

    /**
     * When signed in, auth data is cleared only after the remote logout succeeds, so a failed
     * logout leaves it in place and the error reaches the subscriber. When not signed in, clearing
     * runs on subscription and the Single emits Unit.
     */
    override fun logout(): Single<Any> {
        if (authRepository.isSignedIn()) {
            return authRepository.logout().doOnSuccess {
                authRepository.clearAuthData()
            }
        }
        return Single.fromCallable {
            authRepository.clearAuthData()
            Unit
        }
    }

    override fun getStoredTheme(): Single<AppTheme> {
        return themeRepository.getThemeFromSharedPreferences()
    }

    override fun getCommonRichStatus(userId: Int): Single<List<TextParsed>> {
        return orgStatusesDelegate.getRichForCommon(userId)
    }
}
