/*
 * Runs the chat members screen. It watches the chat list for the chat named by chatBundle, loads
 * that chat's members, and pushes rows built by the interactor to the view. currentChat and
 * chatUsers hold the last known chat and its members. Every render combines them with the admin
 * list and the current user's id, so currentChat must be initialized before renderUsers runs.
 * Admin changes replace only currentChat, while member removal replaces only chatUsers. Each
 * request runs on the io scheduler and delivers on the ui scheduler, and errors go through
 * errorHandler to a system message.
 */
package io.ralravio.ui.managechatusers

import android.content.Context

import io.ralravio.R
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.CurrentChatBundle
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.ui.invites.chat.InvitesChatBundle

import javax.inject.Inject

class ManageChatUsersPresenter @Inject constructor(
    private val interactor: ManageChatUsersInteractor,
    private val chatBundle: CurrentChatBundle,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val currentUserHolder: CurrentUserHolder,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val schedulers: SchedulersProvider,
    private val context: Context
) : BasePresenter<ManageChatUsersView>() {

    /**
     * Set from the first chat list that contains chatBundle.chatId and later replaced by admin
     * changes; reading it before that throws.
     */
    private lateinit var currentChat: Chat
    private val chatUsers = ArrayList<RalravioUser>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeMembers()
    }

    private fun observeMembers() {
        // Before currentChat is first set, lists lacking the chat are skipped. switchMap drops an
        // unfinished member request when a newer chat list arrives, so only the latest list's
        // members reach chatUsers.
        interactor.getChats()
            .filter { ::currentChat.isInitialized || it.any { chat -> chat.id == chatBundle.chatId } }
            .switchMap {
                // Keeps the previously known chat when it is missing from the list
                it.firstOrNull { chat -> chat.id == chatBundle.chatId }?.let { chat -> currentChat = chat }

                // Lists are skipped above until one has contained this chat, so currentChat is set here.
                interactor.getUsersList(currentChat.threadUsersAll).toFlowable()
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // Clearing first makes chatUsers mirror the latest response instead of growing
                // across emissions.
                chatUsers.clear()
                chatUsers.addAll(it)

                renderUsers()
            }, {
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
            }).connect()
    }

    private fun renderUsers() {
        viewState.renderUsers(
            interactor.getManagedUsersViewModels(
                chatUsers,
                currentChat.threadAdmins,
                currentUserHolder.userId
            )
        )
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    /**
     * The interactor returns the updated chat, and only its admin list affects the rows, so
     * members are not reloaded here.
     */
    fun setUserAsAdmin(userId: Int) {
        interactor.setChatAdmin(chatBundle.chatId, userId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                currentChat = it
                renderUsers()
            }, {
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
            }).connect()
    }

    /**
     * Same flow as setUserAsAdmin, with the admin right taken away instead of granted.
     */
    fun removeAdminRights(userId: Int) {
        interactor.unsetChatAdmin(chatBundle.chatId, userId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                currentChat = it
                renderUsers()
            }, {
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
            }).connect()
    }

    fun removeUserFromChat(userId: Int) {
        // Holds the chat returned by the removal, because the subscriber only receives the user
        // list but must check whether the user is still a member.
        var chatRef: Chat? = null

        interactor.removeUserFromChat(chatBundle.chatId, userId)
            .flatMap {
                chatRef = it
                interactor.getUsersList(it.threadUsersAll)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // A successful call can still return a chat that keeps the user. Removing user 7
                // and getting threadUsersAll [3, 7] sends the not-deleted message, yet the list is
                // still redrawn.
                if (chatRef?.threadUsersAll?.contains(userId) == true) {
                    systemMessageNotifier.send(
                        context.getString(
                            R.string.manage_chat_users_user_not_deleted_error
                        )
                    )
                }

                chatUsers.clear()
                chatUsers.addAll(it)

                renderUsers()
            }, {
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
            }).connect()
    }

    /**
     * Passes the same chatBundle on so the next screen works on this chat.
     */
    fun goToAddUsersToChat() {
        flowRouter.navigateTo(Screens.addUsersToChat(chatBundle))
    }

    fun goToInviteFriendsToChat() {
        flowRouter.navigateTo(Screens.inviteFriendsToChat(InvitesChatBundle(chatBundle.chatId)))
    }
}
