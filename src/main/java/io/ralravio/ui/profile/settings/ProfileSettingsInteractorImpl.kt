/*
 * Implements the settings interactor by handing each call to one repository and reshaping the
 * result. The profile load replaces the profile's url with a thumbnail url built by the url
 * repository. Presence changes pass straight through. User updates narrow a local list query for
 * one id down to that single user.
 */
package io.ralravio.ui.profile.settings

import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.profile.repository.ProfileRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.model.profile.Profile
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class ProfileSettingsInteractorImpl @Inject constructor(
    private val presenceRepository: PresenceRepository,
    private val usersRepository: UsersRepository,
    private val profileRepository: ProfileRepository,
    private val urlRepository: UrlRepository
) :
    ProfileSettingsInteractor {

    override fun getProfileSettings(): Single<Profile> {
        // The thumbnail url is built from the profile and timeUpdated in epoch seconds, with 0
        // used when timeUpdated is null.
        return profileRepository.getProfileSettings().map { profile ->
            val thumbUrl =
                urlRepository.getImageUrl(profile, profile.timeUpdated?.toEpochSecond() ?: 0)
                    .thumbUrl

            profile.copy(url = thumbUrl)
        }
    }

    override fun getPresenceChanges(): Observable<Map<Int, PresenceInfo>> {
        return presenceRepository.subscribeOnPresencesChanged()
    }

    override fun getUserUpdate(
        userId: Int
    ): Flowable<RalravioUser?> {
        return usersRepository
            .localUsersByIdsFlowable(listOf(userId))
            // Nothing while the user is not in the local store: RxJava carries no null.
            .filter { it.isNotEmpty() }
            .map { list ->
                list.first()
            }
    }
}
