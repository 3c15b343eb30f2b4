/*
 * Presenter for a chat's invite screen that loads the chat's invites together with the users they
 * point to, shows them in the view, and handles creating, removing, copying, sharing and showing
 * invites. The view feeds the form through onNameTextChanged, onInviteTextChanged, setUsagesLimit,
 * setDate and toggleUserSelection, and onSubmitInviteRequest then reads those fields. setDate must
 * be called before submitting, because date is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException. Text starting with "@" in tryComplete drives a separate
 * autocomplete path through CompleteManager.
 */
package io.ralravio.ui.invites

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import ia.Invite
import io.ralravio.R
import io.ralravio.core.navigation.flow.FlowNavigator
import io.ralravio.data.contacts.ContactsRepository
import io.ralravio.data.user.repository.UsersRepository
import io.ralravio.ui.global.BasePresenter
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.utils.CompleteManager
import na.ContactItem
import oa.User
import p9.Screens
import timber.log.Timber
import v9.Schedulers
import va.t_2
import y9.SystemMessageNotifier
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Calendar
import javax.inject.Inject

class InvitesChatPresenter @Inject constructor(
        private val contactsRepository: ContactsRepository,
        private val usersRepository: UsersRepository,
        private val systemMessageNotifier: SystemMessageNotifier,
        private val flowRouter: FlowNavigator,
        private val completeManager: CompleteManager,
        private val errorHandler: ErrorHandler,
        private val bundle: ChatNavigator,
        private val schedulers: Schedulers
) : BasePresenter<InvitesChatView>() {

    /**
     * Set only by setDate and sent with every submitted invite.
     */
    private lateinit var date: OffsetDateTime

    /**
     * When non-null, onSubmitInviteRequest sends a user invite with this user's id instead of a
     * name or email invite.
     */
    private var selectedUser: User? = null

    /**
     * Read once from the injected bundle, so every request from this presenter targets the same
     * chat.
     */
    private val chatId: Int = bundle.chatId

    private var name: String = ""

    private var inviteText: String = ""

    /**
     * Only values above 1 reach the repository; 1 or less is sent as null.
     */
    private var usagesLimit: Int = 1

    /**
     * The lambda collects the invites' user_id values and pairs the full invite list with the
     * users that getUsers returns for those ids.
     */
    private fun getInvitesWithUsers(): t_2<Pair<List<Invite>, List<User>>> {
        return contactsRepository.getInvitesToChat(chatId)
                .p { invites ->
                    val userIds = invites.mapNotNull { it.user_id }
                    usersRepository.getUsers(userIds).t {
                        invites to it
                    }
                }
    }

    /**
     * Shows the pair on success and only logs failures, so a failed load leaves the list as it
     * was.
     */
    private fun init(invites: t_2<Pair<List<Invite>, List<User>>>) {
        connect(
                invites.z(schedulers.io())
                        .u(schedulers.main())
                        .x({
                            it?.run {
                                viewState.showInvitesList(it.first, it.second)
                            }
                        }) {
                            Timber.e(it)
                        }
        )

        // The value returned by getContacts is not used here.
        contactsRepository.getContacts()
    }

    fun goToInviteScreen(invite: Invite) {
        flowRouter.navigateTo(Screens.inviteScreen(InviteBundle(invite)))
    }

    fun goToScanScreen() {
        flowRouter.navigateTo(Screens.scanScreen())
    }

    fun onBackPressed() {
        flowRouter.back()
    }

    /**
     * The clip is labelled "invite", and a confirmation message is shown after it is set.
     */
    fun onCopyInvite(context: Context?, link: String?) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clip = ClipData.newPlainText("invite", link)

        clipboard.setPrimaryClip(clip)

        systemMessageNotifier.show("Copied invite link")
    }

    fun onInviteTextChanged(inviteText: String) {
        this.inviteText = inviteText
    }

    fun onNameTextChanged(name: String) {
        this.name = name
    }

    /**
     * After the removal, the block reloads the whole list through init.
     */
    fun onRemoveInvite(key: String) {
        connect(
                contactsRepository.removeChatInvite(chatId, key)
                        .z(schedulers.io())
                        .u(schedulers.main())
                        .j {
                            init(getInvitesWithUsers())
                        }
                        .x({
                        }) {
                            Timber.e(it)
                        }
        )
    }

    /**
     * Builds a plain-text ACTION_SEND intent with a subject from resources and the link as text,
     * opened through a chooser; with a null context nothing is started.
     */
    fun onShareInvite(context: Context?, link: String?) {
        val sharingIntent = Intent(Intent.ACTION_SEND)

        sharingIntent.type = "text/plain"

        val shareBody = context?.resources?.getString(R.string.invites_fragment_share_subject)

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody)

        sharingIntent.putExtra(Intent.EXTRA_TEXT, link)

        if (context != null) {
            ContextCompat.startActivity(
                    context,
                    Intent.createChooser(
                            sharingIntent,
                            context.resources?.getString(R.string.invites_fragment_share_via)
                    ),
                    null
            )
        }
    }

    fun onShowQR(qrLink: String) {
        flowRouter.navigateTo(Screens.qrScreen(InviteQrBundle(qrLink)))
    }

    /**
     * Checked after trimming, so " a " counts as length 1 and is rejected.
     */
    private val NAME_MIN_LENGTH = 2

    fun onSubmitInviteRequest() {
        if (name.trim().length < NAME_MIN_LENGTH) {
            viewState.showNameMinLengthError(NAME_MIN_LENGTH)

            return
        }

        // A selected user takes priority; that branch always sends null for the usage limit.
        val loader = if (selectedUser != null) {

            contactsRepository.submitUserInviteChat(
                    chatId, name, inviteText, selectedUser!!.id, date, null
            )
        } else {

            val userEmail = if (name.contains("@")) {
                name
            } else {
                null
            }

            contactsRepository.submitInviteChat(
                    chatId, name, inviteText, userEmail, date, if (usagesLimit > 1) usagesLimit else null
            )
        }

        // After submitting, the list is reloaded for display, and the same reload is searched for
        // the invite whose key matches the response.
        connect(
                loader.p { invitesResponse ->
                    val loaderWithUsers = getInvitesWithUsers()

                    init(loaderWithUsers)

                    loaderWithUsers.t {
                        // If no invite has that key, the result is null and no navigation follows.
                        it.first.firstOrNull { invite -> invite.key == invitesResponse.key }
                    }
                }
                        .z(schedulers.io())
                        .u((schedulers.main()))
                        .x({ it ->
                            viewState.clearInput()

                            it?.let {
                                goToInviteScreen(it)
                            }

                        }) {
                            Timber.e(it)
                        }
        )
    }

    fun onViewCreated() {
        init(getInvitesWithUsers())
    }

    /**
     * The offset is the system zone's offset at the current moment, not at the chosen date, so a
     * date on the other side of a daylight-saving change keeps today's offset.
     */
    fun setDate(calendar: Calendar) {
        val instant = Instant.now()

        date = calendar.toInstant()
                .atOffset(ZoneId.systemDefault().rules.getOffset(instant))
    }

    /**
     * toInt truncates toward zero, so 2.9 becomes 2.
     */
    fun setUsagesLimit(value: Float) {
        usagesLimit = value.toInt()
    }

    /**
     * Passing null clears the selection, and the view re-renders in either case.
     */
    fun toggleUserSelection(selected: User?) {
        this.selectedUser = selected

        viewState.renderUserSelectedState(selectedUser)
    }

    fun tryComplete(text: String?) {
        val input = text.orEmpty()

        if (input.isEmpty()) {
            viewState.hideComplete()

            return
        }

        if (input[0].toString() == "@") {
            if (input.startsWith("@")) {
                setComplete(input.substring(1))
            }
        } else {
            viewState.hideComplete()
        }
    }

    /**
     * Each match is wrapped in a ContactItem, and the list is handed to the view as a mutable
     * list. Failures go to errorHandler instead of only being logged.
     */
    private fun setComplete(text: String) {
        connect(
                completeManager.complete(
                        pattern = text
                )
                        .t { it.map { item -> ContactItem(item) } }
                        .z(schedulers.io())
                        .u(schedulers.main())
                        .x({
                            viewState.fillComplete(it.toMutableList())
                        }, {
                            errorHandler.proceed(it)
                        })
        )
    }
}
