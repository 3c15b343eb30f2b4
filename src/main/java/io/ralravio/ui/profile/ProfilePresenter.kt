/*
 * Drives the profile screen: init opens three streams that keep the view in step with the stored
 * profile settings, the current user's presence and the locally stored user record, each worked on
 * the io scheduler and delivered on main. The loaded settings are kept in profileSettings, which
 * the two-step handler reads, so the settings stream must have delivered once before that handler
 * can navigate. The other methods either move to another screen through flowRouter or run a
 * profile or auth request whose errors go to errorHandler.
 */
package io.ralravio.ui.profile

import account.CurrentUserHolder
import account.ProfileSettings
import dd.a_2
import io.ralravio.R
import io.ralravio.core.navigation.flow.FlowNavigator
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.data.interactor.auth.AuthInteractor
import io.ralravio.data.interactor.users.UsersInteractor
import io.ralravio.data.legacy.ProfileInteractor
import io.ralravio.data.presence.PresenceStatus
import io.ralravio.data.presence.PresenceTracker
import io.ralravio.data.url.UrlConfig
import io.ralravio.ui.global.BasePresenter
import io.ralravio.ui.global.ErrorHandler
import navigation.Screens
import notifier.SystemMessageNotifier
import schedulers.SchedulersProvider
import javax.inject.Inject

class ProfilePresenter @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val usersInteractor: UsersInteractor,
    private val profileInteractor: ProfileInteractor,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowNavigator,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val resourceManager: ResourceManager,
    private val presenceRepository: PresenceTracker,
    private val currentUserHolder: CurrentUserHolder,
    private val urlConfig: UrlConfig,
    private val schedulers: SchedulersProvider
) : BasePresenter<ProfileView>() {

    /**
     * Set only in init's settings callback; reading it before then throws, which is why
     * onTwoStepEnablePressed checks isInitialized first.
     */
    lateinit var profileSettings: ProfileSettings

    fun goToAdvancedPage() {
        flowRouter.navigateTo(Screens.advancedScreen())
    }

    fun goToBookmarks() {
        flowRouter.navigateTo(Screens.bookmarksScreen())
    }

    fun goToChangeServerScreen() {
        flowRouter.navigateTo(Screens.changeServerScreen())
    }

    fun goToPhoneNumber() {
        flowRouter.navigateTo(Screens.phoneNumberScreen())
    }

    fun goToScanInvite() {
        flowRouter.navigateTo(Screens.scanInviteScreen())
    }

    fun goToSetCustomStatus() {
        flowRouter.navigateTo(Screens.setCustomStatusScreen())
    }

    fun init() {
        connect(
            profileInteractor
                .getProfileSettings()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ profileSettings ->
                    this.profileSettings = profileSettings
                    // A null email is shown as an empty string.
                    viewState.showEmail(profileSettings.email ?: "")
                    viewState.showPhoneNumber(
                        profileSettings.phonenumber,
                        profileSettings.two_step_enabled
                    )
                    viewState.toggleEnableDisable2StepButtons(profileSettings.two_step_enabled)
                    // The avatar address is the file host with the settings postfix appended; the
                    // local user stream below may later replace it with that user's avatarUrl.url,
                    // so whichever emits last is what the view shows.
                    viewState.showAvatar(urlConfig.fileHost + profileSettings.avatarUrlPostFix)
                    viewState.showName(
                        profileSettings.name,
                        profileSettings.unique_name
                    )

                    // A null or empty email sends the user to the email screen, and this repeats
                    // on every settings emission that still lacks one.
                    if (profileSettings.email.isNullOrEmpty()) {
                        flowRouter.navigateTo(Screens.emailScreen())
                    }
                }) { e -> a_2.a.d(e) }
        )

        connect(
            presenceRepository
                .subscribeOnPresencesChanged()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    {
                        // The change event's own value is ignored; the whole presence map is read
                        // again and only the current user's entry is used, which is null when that
                        // user has no entry.
                        val presenceObj = presenceRepository.getPresences()[currentUserHolder.getUserId()]

                        viewState.showPresence(presenceObj)
                        // A missing presence gives false, so the disable-DND control is shown only
                        // when the status is DND.
                        viewState.showDisableDndStatus(presenceObj?.status == PresenceStatus.DND)
                        viewState.showCustomStatus(presenceObj?.extra)
                    }, {
                        a_2.a.d(it)
                    }
                )
        )

        connect(
            usersInteractor
                .getLocalUserFlowable(currentUserHolder.getUserId())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    // A null user leaves the avatar as it was.
                    if (it != null) {
                        viewState.showAvatar(it.avatarUrl.url)
                    }
                }) {
                    errorHandler.proceed(it)
                }
        )
    }

    fun onAttachPermissionReceived() {
        flowRouter.navigateTo(Screens.attachPermissionScreen(chatId = 0, addAvatar = true))
    }

    fun onBackPressed() {
        flowRouter.back()
    }

    fun onLogoutClick() {
        connect(
            authInteractor
                .logout()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    // Navigation happens only once logout has completed; a failed logout keeps the
                    // user on this screen.
                    flowRouter.replaceWith(Screens.logoutScreen())
                }, {
                    // errorHandler gets a callback that shows its argument through
                    // systemMessageNotifier.
                    errorHandler.proceed(it) {
                        systemMessageNotifier.showMessage(it)
                    }
                })
        )
    }

    fun onTwoStepDisablePressed() {
        flowRouter.navigateTo(Screens.twoStepDisableScreen())
    }

    fun onTwoStepEnablePressed() {
        // Settings not yet loaded, or never loaded because the request failed, would make the
        // lateinit read throw, so a network error message is shown instead.
        if (!this::profileSettings.isInitialized) {
            systemMessageNotifier.showMessage(
                resourceManager.getString(R.string.network_error)
            )
            return
        }
        // Checks run in order: no phone goes to add phone, an unconfirmed phone goes to
        // confirmation, and only a confirmed phone with two-step off reaches the enable screen;
        // with two-step already on nothing happens.
        if (profileSettings.phonenumber == null) {
            flowRouter.navigateTo(Screens.addPhoneScreen())
        } else if (!profileSettings.phoneconfirmed) {
            flowRouter.navigateTo(Screens.confirmPhoneScreen())
        } else if (!profileSettings.two_step_enabled) {
            flowRouter.navigateTo(Screens.twoStepEnableScreen())
        }
    }

    fun removeCustomStatus() {
        connect(
            profileInteractor.removeCustomStatus()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    //nop
                }) {
                    // Success needs no action here; only failures are reported, through
                    // errorHandler.
                    errorHandler.proceed(it)
                }
        )
    }

    /**
     * hours is passed unchanged to setDnsStatus; as with removeCustomStatus, success is ignored
     * and only errors go to errorHandler.
     */
    fun setDndStatusForHours(hours: Int) {
        connect(
            profileInteractor.setDnsStatus(hours)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    //nop
                }) {
                    errorHandler.proceed(it)
                }
        )
    }

    fun showContextMenuForDndStatus() {
        // The menu comes straight from profileInteractor with no scheduler switch, so it is built
        // on the calling thread.
        viewState.showContextMenuForDndStatus(profileInteractor.getMenuForDndStatus())
    }
}
