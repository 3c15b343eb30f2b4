/*
 * Runs the profile screen. On first attach it publishes a fixed menu and starts loads of the
 * profile, the user's presence and avatar updates. It then answers menu taps, logout and image or
 * QR actions by routing to other screens. Every stream subscribes on the io scheduler and observes
 * on the ui scheduler, so all viewState calls run on the ui thread. Each subscription is passed to
 * connect().
 */
package io.ralravio.ui.profile.profile

import io.ralravio.core.model.profile.Profile
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.events.Event
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.events.EventType
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject
import timber.log.Timber

class ProfilePresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider,
    private val profileInteractor: ProfileInteractor,
    private val currentUserHolder: CurrentUserHolder,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val eventBus: EventBus
) : BasePresenter<ProfileView>() {


    /**
     * Holds the latest profile from loadProfileData. It stays null until that request succeeds,
     * and a failed request leaves it unchanged.
     */
    var profileSettings: Profile? = null

    /**
     * The menu is published before any request starts, so the list appears without waiting for
     * data. The three loads run independently and may finish in any order.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        showMenu()
        loadProfileData()
        loadPresence()
        observeProfileChanges()
    }

    /**
     * Builds a new list on each call: account, statuses, bookmarks, a divider, four settings
     * entries, a divider, server and a closing divider, eleven items in all.
     */
    private fun showMenu() {
        viewState.showMenus(arrayListOf<ProfileItem>().also {
            it.add(AccountItem())
            it.add(Statuses())
            it.add(Bookmarks())

            it.add(Divider())

            it.add(NotificationsAndSound())
            it.add(Language())
            it.add(ExtendedSettings())
            it.add(Theming())

            it.add(Divider())

            it.add(Server())

            it.add(Divider())
        })
    }

    private fun loadProfileData() {
        profileInteractor.getProfileSettings()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                profileSettings = it
                // showAvatar takes a non-null String, so a profile without a url sends an empty
                // string.
                viewState.showAvatar(it.url ?: "")
                viewState.showName(it.name)
                viewState.showNickname(it.uniqueName)
                // A null or empty email sends the user to the inactive-profile screen, after the
                // name fields have been shown.
                if (it.email.isNullOrEmpty()) {
                    flowRouter.navigateTo(Screens.profileInactiveScreen)
                }
            }, {
                // Load errors are only logged, so the view keeps what it showed before.
                Timber.e(it)
            })
            .connect()
    }

    /**
     * From each emitted presence collection it takes the entry for the current user's id and
     * passes it on even if null, since showPresence accepts a nullable value.
     */
    private fun loadPresence() {
        profileInteractor.getPresenceChanges()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ presences ->
                presences[currentUserHolder.userId]
                    .also { ownPresence ->
                        viewState.showPresence(ownPresence)
                        // Every presence emission also reloads the rich status and republishes the
                        // menu.
                        loadRichStatus()
                        showMenu()
                    }
            }, {
                Timber.e(it)
            })
            .connect()
    }

    private fun loadRichStatus() {
        profileInteractor.getCommonRichStatus(currentUserHolder.userId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.showRichStatus(it)
            }, {
                Timber.e(it)
                // Unlike the profile and presence loads, a rich-status failure also goes to the
                // error handler, not just the log.
                errorHandler.proceed(it)
            })
            .connect()
    }

    private fun observeProfileChanges() {
        profileInteractor.getUserUpdate(currentUserHolder.userId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // Null updates are skipped. Otherwise the update's thumbnail URL replaces the
                // avatar set by loadProfileData, and the view state keeps only that newest avatar.
                it?.also {
                    viewState.showAvatar(it.avatarUrl.thumbUrl)
                }
            }, {
                errorHandler.proceed(it)
            })
            .connect()
    }

    fun onItemClick(it: ProfileItem) {
        // The close-menu event is sent on every tap, including items with no action, before the
        // branch picks a screen.
        eventBus.send(Event(EventType.CLOSE_MENU))
        when (it) {
            is AccountItem -> {
                flowRouter.navigateTo(Screens.profileSettingsScreen)
            }
            is Bookmarks -> {
                flowRouter.navigateTo(Screens.bookmarksScreen)
            }
            is NotificationsAndSound -> {
                flowRouter.navigateTo(Screens.notificationsAndSoundScreen)
            }
            is ExtendedSettings -> {
                flowRouter.navigateTo(Screens.advancedOptionsScreen)
            }
            is Invites -> {
                flowRouter.navigateTo(Screens.inviteScanScreen)
            }
            is Language -> {
                flowRouter.navigateTo(Screens.changeLanguageScreen)
            }
            is Theming -> {
                flowRouter.navigateTo(Screens.displaySettingsScreen)
            }
            is Server -> {
                flowRouter.navigateTo(Screens.editServerAddressScreen)
            }
            is Statuses -> {
                flowRouter.navigateTo(Screens.statusesScreen)
            }
            is Confidence -> {
                viewState.openURL("https://app.messenger.example/static/html/documents/privacy-policy.html")
            }
            // These items have no action
            is Devices, is Divider, is Faq, is News, is Sorting, is Support, is DisableDND, is EnableDND, is Notifications -> {
            }
        }
    }

    fun onLogoutClick() {
        viewState.showConfirmLogout()
    }

    fun onLogoutConfirm() {
        // On success the auth flow becomes the new root flow. On failure the user stays on this
        // screen, and the error text from the handler is posted as a system message.
        profileInteractor.logout()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                flowRouter.newRootFlow(Screens.authFlowScreen)
            }, {
                errorHandler.proceed(it) { error: String ->
                    systemMessageNotifier.send(error)
                }
            })
            .connect()
    }

    /**
     * Opens the same attach-file screen as onAttachImageCLick, but sends no close-menu event.
     */
    fun onAttachImageReceived() {
        flowRouter.navigateTo(
            Screens.attachFileScreen(
                0,
                true
            )
        )
    }

    fun onScanQrClick() {
        eventBus.send(Event(EventType.CLOSE_MENU))
        flowRouter.navigateTo(Screens.inviteScanScreen)
    }

    fun onAttachImageCLick() {
        eventBus.send(Event(EventType.CLOSE_MENU))
        flowRouter.navigateTo(
            Screens.attachFileScreen(
                0,
                true
            )
        )
    }

    /**
     * The terms and privacy addresses are fixed strings passed straight to the view.
     */
    fun onTermsClick() {
        viewState.openTermsWebPage("https://app.messenger.example/static/html/documents/tos.html")
    }

    fun onPrivacyClick() {
        viewState.openPrivacyWebPage("https://app.messenger.example/static/html/documents/privacy-policy.html")
    }
}
