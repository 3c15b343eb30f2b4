/*
 * Drives the profile settings screen: on first attach it starts three streams, each subscribed on
 * the io scheduler and delivered on the ui scheduler, that fill the view with profile fields, the
 * current user's presence and avatar updates. The loaded profile is cached in profileSettings,
 * which the click handlers read to build navigation arguments. Before the first load finishes,
 * those handlers fall back to empty strings or, for two-step enable, do nothing. Each click
 * handler only routes through flowRouter.
 */
package io.ralravio.ui.profile.settings

import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.profile.Profile
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.ui.profile.changepassword.EmailBundle
import io.ralravio.ui.profile.changeusername.ChangeUsernameBundle
import timber.log.Timber
import javax.inject.Inject

class ProfileSettingsPresenter @Inject constructor(
    private val interactor: ProfileSettingsInteractor,
    private val schedulers: SchedulersProvider,
    private val currentUserHolder: CurrentUserHolder,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter
) : BasePresenter<ProfileSettingsView>() {

    /**
     * Null until the first getProfileSettings result arrives, and replaced on every reload that a
     * user update triggers.
     */
    var profileSettings: Profile? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadProfileData()
        loadPresence()
        observeProfileChanges()
    }

    /**
     * Pushes each profile field to the view state, and sets the two-step buttons as a pair so
     * exactly one of enable and disable is shown.
     */
    private fun loadProfileData() {
        val disposable = interactor.getProfileSettings()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                this.profileSettings = it
                viewState.showName(TextUtils.unescapeText(it.name))
                viewState.showNickname(it.uniqueName)
                viewState.showEmail(it.email.orEmpty())
                viewState.showPhoneNumber(it.phone, it.twoStepEnabled)
                // The second flag is true for any non-null e-mail, while the check below also
                // treats an empty e-mail as missing.
                viewState.showPasswordChangeOrSetNewOrHideAll(it.hasPassword, it.email != null)
                if (it.twoStepEnabled) {
                    viewState.showEnableTwoStep(false)
                    viewState.showDisableTwoStep(true)
                } else {
                    viewState.showEnableTwoStep(true)
                    viewState.showDisableTwoStep(false)
                }

                // Profiles without an e-mail are sent to the inactive screen
                if (it.email.isNullOrEmpty()) {
                    flowRouter.navigateTo(Screens.profileInactiveScreen)
                }
            }, { Timber.e(it) })

        connect(disposable)
    }

    private fun loadPresence() {
        val disposable = interactor.getPresenceChanges()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // Looks up the current user's entry in each emitted value; a missing entry reaches
                // the view as null.
                viewState.showPresence(it[currentUserHolder.userId])
            }, { Timber.e(it) })
        connect(disposable)
    }

    /**
     * Each emission refreshes the avatar when the update is non-null, then starts a fresh
     * loadProfileData subscription, so the text fields reload even for a null update; errors here
     * go to errorHandler instead of only being logged.
     */
    private fun observeProfileChanges() {
        val disposable = interactor.getUserUpdate(currentUserHolder.userId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                it?.let {
                    viewState.showAvatar(it.avatarUrl.thumbUrl)
                }
                loadProfileData()
            }, { errorHandler.proceed(it) })

        connect(disposable)
    }

    fun onTwoStepEnablePressed() {
        // Ignored until the profile has loaded, and also when two-step is already on.
        profileSettings?.takeIf { !it.twoStepEnabled }?.let {
            flowRouter.navigateTo(Screens.twoStepEnableAddAuthScreen)
        }
    }

    fun onTwoStepDisablePressed() {
        flowRouter.navigateTo(Screens.twoStepDisableScreen)
    }

    fun onChangeUsernameClick() {
        // Passes the stored name, not the unescaped text that showName displays.
        flowRouter.navigateTo(Screens.changeUsernameScreen(ChangeUsernameBundle(name = profileSettings?.name.orEmpty())))
    }

    fun onChangeUniquenameClick() {
        flowRouter.navigateTo(Screens.changeUniquenameScreen(ChangeUsernameBundle(name = profileSettings?.uniqueName.orEmpty())))
    }

    fun onPhoneClick() {
        flowRouter.navigateTo(Screens.phoneNumberScreen)
    }

    fun onChangePasswordClick() {
        flowRouter.navigateTo(Screens.changePasswordEnterCurrentScreen(EmailBundle(profileSettings?.email.orEmpty())))
    }

    fun onSetPasswordClick() {
        flowRouter.navigateTo(Screens.setYourPasswordScreen)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

}
