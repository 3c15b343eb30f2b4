/*
 * Drives the screen for inviting people to a chat. It loads the chat's invites together with their
 * users, offers "@" autocomplete, collects form input, creates an invite and then opens it, and
 * handles sharing, copying, QR, removal and navigation. The view's callbacks set the form fields,
 * which only onSubmitInviteRequest reads. Requests run on the io scheduler, and results reach
 * viewState on the ui scheduler.
 */
package io.ralravio.ui.invites.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import io.ralravio.R
import io.ralravio.core.data.items.UserItem
import io.ralravio.core.model.invites.Invite
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.entity.response.SubmitInviteResponse
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.ui.invites.details.InviteBundle
import io.ralravio.ui.invites.qr.InviteQrBundle
import io.reactivex.Single
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

class InvitesChatPresenter @Inject constructor(
    private val interactor: InvitesChatInteractor,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val bundle: InvitesChatBundle,
    private val schedulers: SchedulersProvider
) : BasePresenter<InvitesChatView>() {
    /**
     * Has no initial value, so setDate must run before onSubmitInviteRequest reads it.
     */
    private lateinit var date: OffsetDateTime
    private var selectedUser: RalravioUser? = null
    private val chatId: Int = bundle.chatId
    private var name: String = ""
    private var inviteText: String = ""
    /**
     * Reuse count for link invites; a value of 1 or less is sent as null.
     */
    private var usagesLimit: Int = 1
    private val nameMinLength = 2

    /**
     * Subscribes to the combined invites-and-users source and pushes both lists to the view.
     * Errors are only logged, so the previous list stays shown.
     */
    private fun init(sin: Single<Pair<List<Invite>, List<RalravioUser>>>) {
        sin.subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                it?.let {
                    viewState.showInvitesList(it.first, it.second)
                }
            }, {
                Timber.e(it)

            }).connect()
        interactor.getContacts()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        init(getInvitesWithUsers())
    }

    /**
     * Loads the chat's invites, then fetches users only for invites that have a userId, and pairs
     * the two lists. For example, 3 invites with one userId lead to a lookup of 1 user.
     */
    private fun getInvitesWithUsers(): Single<Pair<List<Invite>, List<RalravioUser>>> {
        return interactor.getInvitesToChat(chatId).flatMap { invites ->
            interactor.getUsers(invites.mapNotNull { invite ->
                invite.userId
            }).map { Pair(invites, it) }
        }
    }

    fun tryComplete(wordInCursor: String?) {
        if (wordInCursor.isNullOrEmpty()) {
            viewState.hideComplete()
        } else {
            when (wordInCursor[0].toString()) {
                "@" -> {
                    if (wordInCursor.startsWith("@")) {
                        val completeWord = wordInCursor.substring(1)
                        setComplete(completeWord)
                    }
                }
                else -> {
                    viewState.hideComplete()
                }
            }
        }
    }

    private fun setComplete(completeWord: String) {
        interactor.getUsersForInvite(completeWord).map {
            it.map { user -> UserItem(user) }
        }.subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ list ->
                viewState.fillComplete(list.toMutableList())
            }, {
                errorHandler.proceed(it)
            }).connect()
    }

    fun toggleUserSelection(user: RalravioUser?) {
        selectedUser = user
        viewState.renderUserSelectedState(selectedUser)
    }

    fun onNameTextChanged(name: String) {
        this.name = name
    }

    fun onInviteTextChanged(inviteText: String) {
        this.inviteText = inviteText
    }

    /**
     * Rejects a name shorter than nameMinLength after trimming, e.g. " a " has length 1 < 2. With
     * a selected user, the invite targets that user id and carries no reuse count. Otherwise, a
     * name containing "@" is also sent as the login, and usagesLimit is sent only when it is above
     * 1.
     */
    fun onSubmitInviteRequest() {
        if (this.name.trim().length < nameMinLength) {
            viewState.showNameMinLengthError(nameMinLength)
            return
        }

        val submitInviteSource: Single<SubmitInviteResponse>
        val selectedUser = selectedUser
        if (selectedUser != null) {
            submitInviteSource = interactor.submitUserInviteChat(
                chatId, name, inviteText, selectedUser.id, date, null
            )
        } else {
            val login = if (name.contains("@")) this.name else null
            submitInviteSource = interactor.submitInviteChat(
                chatId, name, inviteText, login, date, if (usagesLimit > 1) usagesLimit else null
            )
        }
        // After creation, init pushes the refreshed invites to the list, and the same source is
        // searched for the new invite's key so the screen can open it.
        submitInviteSource.flatMap {
            val invites = getInvitesWithUsers()
            init(invites)
            invites.map { userPair ->
                userPair.first.filter { invite -> invite.key == it.key }
            }
        }.subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    viewState.clearInput()
                    // If the new key is not in the refreshed list, the input is still cleared but
                    // no navigation happens.
                    it.firstOrNull()?.let { invite -> goToInviteScreen(invite) }
                }, { Timber.e(it) }
            ).connect()
    }

    fun onShareInvite(context: Context?, link: String?) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_SUBJECT,
                context?.resources?.getString(R.string.invites_fragment_share_subject)
            )
            putExtra(Intent.EXTRA_TEXT, link)
        }
        if (context != null) {
            ContextCompat.startActivity(
                context, Intent.createChooser(
                    sendIntent,
                    context.resources?.getString(R.string.invites_fragment_share_via)
                ), null
            )
        }
    }

    /**
     * Returns silently when the context is null or the service is not a ClipboardManager.
     * Otherwise it copies the link and posts a confirmation.
     */
    fun onCopyInvite(context: Context?, link: String?) {
        val clipboard =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val clip = ClipData.newPlainText("invite", link)
        clipboard.setPrimaryClip(clip)
        systemMessageNotifier.send("Copied invite link")
    }

    /**
     * doFinally reloads the list after either success or failure, so the list is refreshed either
     * way.
     */
    fun onRemoveInvite(key: String) {
        val sin = interactor.removeChatInvite(key).subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doFinally { init(getInvitesWithUsers()) }
        sin.subscribe({}, {
            Timber.e(it)
        }).connect()
    }

    fun onShowQR(qrLink: String) {
        flowRouter.navigateTo(Screens.invitesQrScreen(InviteQrBundle(qrLink)))
    }

    /**
     * Truncates toward zero: 3.7 becomes 3, and 0.5 becomes 0, which is then sent as null like 1.
     */
    fun setUsagesLimit(limit: Float) {
        usagesLimit = limit.toInt()
    }

    /**
     * Keeps the calendar's instant but uses the zone offset in effect now rather than at that
     * instant. A date past a daylight-saving change therefore carries today's offset.
     */
    fun setDate(calendar: Calendar) {
        val now = Instant.now()
        date = calendar.toInstant()
            .atOffset(ZoneId.systemDefault().rules.getOffset(now))
    }

    fun goToScanScreen() {
        flowRouter.navigateTo(Screens.inviteScanScreen)
    }

    fun goToInviteScreen(invite: Invite) {
        flowRouter.navigateTo(Screens.inviteScreen(InviteBundle(invite)))
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

}
