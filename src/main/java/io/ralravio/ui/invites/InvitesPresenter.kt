/*
 * Drives the invites screen. On first attach it loads the invites, fetches the users they
 * reference and pushes both lists to the view. Typed text, the chosen user, the usage limit and
 * the expiry date stay in fields until submit, which picks one of two submit calls, reloads the
 * list and opens the new invite's details. Words starting with '@' trigger user autocomplete, and
 * share, copy, QR, scan and removal are handled through intents, the clipboard and the flow
 * router. Each Rx chain subscribes on io, observes on ui and goes through connect.
 */
package io.ralravio.ui.invites

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import io.ralravio.R
import io.ralravio.core.data.items.UserItem
import io.ralravio.core.model.invites.Invite
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.ui.invites.details.InviteBundle
import io.ralravio.ui.invites.qr.InviteQrBundle
import io.reactivex.Single
import timber.log.Timber
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Calendar
import javax.inject.Inject

class InvitesPresenter @Inject constructor(
    private val interactor: InvitesInteractor,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val schedulers: SchedulersProvider,
) : BasePresenter<InvitesView>() {

    /**
     * When set, submit takes the user-targeted call, and the mention and usage limit are not sent.
     */
    private var selectedUser: RalravioUser? = null
    /**
     * Only setDate assigns this, and onSubmitInviteRequest reads it, so setDate must run first or
     * the read throws UninitializedPropertyAccessException.
     */
    private lateinit var date: OffsetDateTime
    private var usagesLimit = 1

    private var inviteText = ""
    private var name = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        init(getInvitesWithUsers())
    }

    /**
     * Errors are only logged, so a failed load leaves the view unchanged.
     */
    private fun init(sin: Single<Pair<List<Invite>, List<RalravioUser>>>) {
        connect(
            sin
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { res ->
                        res?.let { viewState.showInvitesList(it.first, it.second) }
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * Requests users for each invite's non-null userId, in invite order. For example, userIds 5,
     * null, 8 request [5, 8]. The result pairs the original invites with that user list.
     */
    private fun getInvitesWithUsers(): Single<Pair<List<Invite>, List<RalravioUser>>> {
        return interactor.getInvitesToContactsList()
            .flatMap { invites ->
                interactor.getUsers(invites.mapNotNull { it.userId })
                    .map {
                        invites to it
                    }
            }
    }

    fun tryComplete(wordInCursor: String?) {
        if (wordInCursor.isNullOrEmpty()) {
            viewState.hideComplete()
        } else {
            if (wordInCursor[0].toString() != "@") {
                viewState.hideComplete()
                return
            }
            if (wordInCursor.startsWith("@")) {
                setComplete(wordInCursor.substring(1))
            }
        }
    }

    /**
     * Each found user is wrapped in a UserItem before it reaches the view.
     */
    private fun setComplete(completeWord: String) {
        connect(interactor
            .getUsersForInvite(completeWord)
            .map { list -> list.map { UserItem(it) } }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { list -> viewState.fillComplete(list.toMutableList()) },
                { errorHandler.proceed(it) }
            )
        )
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

    fun onSubmitInviteRequest() {
        val submitInviteSingle = if (selectedUser != null) {
            // No quantity is sent on this path, whatever usagesLimit holds.
            interactor.submitUserInviteToContacts(name, inviteText, selectedUser!!.id, date, null)
        } else {
            // The name doubles as the mention only when it contains '@'. Quantity is usagesLimit
            // when above 1, e.g. 3 sends 3 while 1 sends null.
            interactor.submitInviteToContacts(name, inviteText, name.takeIf { it.contains("@") }, date, if (usagesLimit > 1) usagesLimit else null)
        }
        connect(submitInviteSingle
            .flatMap { submitRes ->
                val allSingle = getInvitesWithUsers()
                // Refreshes the shown list through its own subscription, apart from the filtering
                // below.
                init(allSingle)
                // Keeps only invites whose key matches the key the submit returned, so the new
                // invite is picked out of the fresh list.
                allSingle.map { it.first.filter { invite -> invite.key == submitRes.key } }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { sub ->
                    viewState.clearInput()
                    // If no invite has that key, the input is still cleared but no screen opens.
                    sub.firstOrNull()?.let { invite -> goToInviteScreen(invite) }
                },
                { errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) } }
            ))
    }

    /**
     * The intent is built either way, but the chooser starts only with a non-null context.
     */
    fun onShareInvite(context: Context?, link: String?) {
        val shareIntent = Intent().apply {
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
                context,
                Intent.createChooser(
                    shareIntent,
                    context.resources?.getString(R.string.invites_fragment_share_via)
                ),
                null
            )
        }
    }

    /**
     * Returns silently when context is null or the service is not a ClipboardManager. Otherwise it
     * copies the link under the label 'invite' and reports it.
     */
    fun onCopyInvite(context: Context?, link: String?) {
        val clipboard =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val clip = ClipData.newPlainText("invite", link)
        clipboard.setPrimaryClip(clip)

        systemMessageNotifier.send("Copied invite link")
    }

    /**
     * doFinally reloads the list after success, error or disposal alike.
     */
    fun onRemoveInvite(key: String) {
        connect(
            interactor.removeContactsInvite(key)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doFinally {
                    init(getInvitesWithUsers())
                }
                .subscribe({}, { Timber.e(it) })
        )
    }

    fun onShowQR(qrLink: String) {
        flowRouter.navigateTo(
            Screens.invitesQrScreen(
                InviteQrBundle(
                    qrLink
                )
            )
        )
    }

    /**
     * toInt truncates, e.g. 2.9f becomes 2.
     */
    fun setUsagesLimit(limit: Float) {
        usagesLimit = limit.toInt()
    }

    /**
     * Keeps the calendar's instant but uses the system zone's offset in effect now rather than at
     * that instant, so a date across a daylight-saving change gets today's offset.
     */
    fun setDate(calendar: Calendar) {
        val now = Instant.now()
        date = calendar.toInstant()
            .atOffset(ZoneId.systemDefault().rules.getOffset(now))
    }

    fun goToScanScreen() {
        flowRouter.navigateTo(
            Screens.inviteScanScreen
        )
    }

    fun goToInviteScreen(invite: Invite) {
        flowRouter.navigateTo(
            Screens.inviteScreen(
                InviteBundle(
                    invite
                )
            )
        )
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
