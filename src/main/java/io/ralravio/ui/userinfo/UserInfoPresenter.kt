/*
 * Loads the user named by the bundle id on first attach and pushes name, description, avatar and
 * the new-message button to the view. Alongside it, the presenter follows presence changes,
 * refetching the saved language and the rich status each time, and keeps a list of contact ids.
 * Each Rx chain subscribes on the io scheduler, delivers on the ui scheduler and is passed to
 * connect from the base presenter. The loaded user and the contact ids are shared state that the
 * menu, copy, messaging and contact actions read, so those actions rely on the load having
 * finished.
 */
package io.ralravio.ui.userinfo

import io.ralravio.core.data.clipboard.ClipboardRepository
import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.global.ErrorHandler
import timber.log.Timber
import javax.inject.Inject

class UserInfoPresenter @Inject constructor(
    private val interactor: UserInfoInteractor,
    private val presenceRepository: PresenceRepository,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val currUser: CurrentUserHolder,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val urlRepository: UrlRepository,
    private val clipboardRepository: ClipboardRepository,
    private val bundle: UserInfoBundle,
    private val schedulers: SchedulersProvider
) : BasePresenter<UserInfoView>() {

    /**
     * Assigned only in the getUser success callback; like any unset lateinit, reading it before
     * then throws.
     */
    lateinit var user: RalravioUser

    /**
     * Contact ids, replaced wholesale by renewContactsList and handed to getContextMenuData for
     * the app bar menu.
     */
    val contacts: MutableList<Int> = mutableListOf()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs before the user load because it compares only bundle and current-user ids.
        showTabs()
        val disposable = interactor.getUser(bundle.userId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                user = it
                viewState.showNameAndDescription(user)
                // Without an update time the image cache key falls back to the invalidating one
                val url = urlRepository.getImageUrl(
                    user,
                    user.timeUpdated?.toInstant()?.toEpochMilli() ?: RalravioUrl.invalidateKey
                )
                viewState.showAvatar(url.thumbUrl)
                // Called here rather than on attach because it reads the just-assigned user.
                showButtons()
            }, {
                errorHandler.proceed(it) {
                    Timber.e(it)
                }
            })
        connect(disposable)

        // Presence and contacts use bundle.userId, not user, so they start without waiting for the
        // user load.
        observeUserPresence()

        renewContactsList()
    }

    private fun observeUserPresence() {
        val disposable = presenceRepository.subscribeOnPresencesChanged()
            .flatMapSingle { interactor.getLanguageFromSharedPreferences() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // Presence comes from the repository's current map keyed by bundle.userId, not
                // from the emitted value, and is null when the user has no entry.
                val info = presenceRepository.getPresences()[bundle.userId]
                // A null language is passed on as an empty string.
                viewState.showPresence(info, it ?: "")
                // Every presence change starts another status request, each connected on its own.
                showStatus()
            }, {
                errorHandler.proceed(it)
                Timber.e(it)
            })
        connect(disposable)
    }

    private fun showStatus() {
        val disposable = interactor.getRichCommonStatus(bundle.userId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.showRichStatus(it)
            }, {
                errorHandler.proceed(it)
                Timber.e(it)
            })
        connect(disposable)
    }

    fun showButtons() {
        // The button is only ever shown, never hidden, and only when the profile is someone
        // else's.
        if (currUser.userId != user.id) {
            viewState.showNewMessageButton()
        }
    }

    fun sendMessage() {
        val disposable = interactor.getPmChat(user.id)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // On success the profile screen is swapped for the chat; on any failure the
                // start-PM screen for this user is pushed instead.
                flowRouter.replaceScreen(Screens.detailChatScreen(ChatBundle(it.id)))
            }, {
                flowRouter.navigateTo(Screens.startPMScreen(user.id))
            })
        connect(disposable)
    }

    fun copyUserName() {
        clipboardRepository.copy(
            "userName", "@${user.uniqueName}"
        )
        systemMessageNotifier.send("Copied")
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun addToContacts() {
        val disposable = interactor.addContact(user.id)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doFinally { renewContactsList() }
            .subscribe({
            }, {
                Timber.e(it)
            })
        connect(disposable)
    }

    fun removeFromContacts() {
        val disposable = interactor.removeContact(user.id)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doFinally { renewContactsList() }
            .subscribe({
            }, {
                Timber.e(it)
            })
        connect(disposable)
    }

    fun copyProfileLink() {
        val disposable = interactor.getFrontendHost()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // For uniqueName "ann" and host H the link is "[ann](H#/threads/new-pm/ann)".
                val link = "[${user.uniqueName}](${it}#/threads/new-pm/${user.uniqueName})"
                clipboardRepository.copy("profileLink", link)
                systemMessageNotifier.send("Copied")
            }, {
                Timber.e(it)
            })
        connect(disposable)
    }

    private fun renewContactsList() {
        val disposable = interactor.getContacts()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // Clearing first means a null result leaves the list empty rather than stale.
                contacts.clear()
                it?.let { list -> contacts.addAll(list) }
            }, {
                Timber.e(it)
            })
        connect(disposable)
    }

    fun onAppBarRightIconClick() {
        viewState.showContextMenu(
            interactor.getContextMenuData(user, contacts, currUser.userId)
        )
    }

    // The info tab is shown only on other users' profiles
    fun showTabs() {
        // Uses the bundle id, not user.id, so it works before the user has loaded.
        viewState.showTabs(bundle.userId != currUser.userId)
    }
}
