/*
 * Implements the profile-screen interactor, mostly by handing each call to the matching repository
 * or delegate. Menu building goes to `ContextMenuDelegate`, and both status queries go to
 * `OrgStatusesDelegate`. Only the grouped-status call adds its own step: it filters the delegate's
 * list. The frontend host read is wrapped so that it happens on subscription. Threading is left to
 * the caller, as in `AddUserNotePresenter`, which picks the schedulers.
 */
package io.ralravio.ui.userinfo

import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.contacts.ContactsRepository
import io.ralravio.core.data.profile.LanguageRepository
import io.ralravio.core.data.status.RichStatusItem
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.model.user.RosterMeta
import io.ralravio.core.network.host.DynamicHostUrlRepository
import io.ralravio.core.presentation.menu.MenuData
import io.ralravio.ui.profile.statuses.OrgStatusesDelegate
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

class UserInfoInteractorImpl @Inject constructor(
    private val usersRepository: UsersRepository,
    private val contactsRepository: ContactsRepository,
    private val chatsRepository: ChatsRepository,
    private val orgStatusesDelegate: OrgStatusesDelegate,
    private val contextMenuDelegate: ContextMenuDelegate,
    private val languageRepository: LanguageRepository,
    private val urlRepository: DynamicHostUrlRepository
) : UserInfoInteractor {

    override fun getUser(id: Int): Single<RalravioUser> = usersRepository.getUser(id)

    override fun getRosterMeta(): Flowable<Map<Int, RosterMeta>> = contactsRepository.getRosterMetaFlowable()

    override fun getContacts(): Single<List<Int>> = contactsRepository.getContacts()

    /**
     * The chat comes from `localPmChat`, the chats repository's local lookup for this user.
     */
    override fun getPmChat(userId: Int): Single<Chat> = chatsRepository.localPmChat(userId)

    override fun addContact(userId: Int): Single<Any> = contactsRepository.addContact(userId)

    override fun removeContact(userId: Int): Single<Any> = contactsRepository.removeContact(userId)

    override fun getContextMenuData(user: RalravioUser, contacts: List<Int>, currUserId: Int): List<MenuData> =
        contextMenuDelegate.getMenuForUserInfo(user, contacts, currUserId)

    override fun getLanguageFromSharedPreferences(): Single<String> =
        languageRepository.getLanguageFromSharedPreferences()

    /**
     * Drops items whose organization status is empty or whitespace only. For example, statuses
     * "Lead" and "  " leave only the "Lead" item. Order is kept.
     */
    override fun getRichStatusesGroupedByStatuses(userId: Int): Single<List<RichStatusItem>> {
        return orgStatusesDelegate.getRichStatusItems(userId).map { list ->
            list.filter { it.organizationStatus.status.isNotBlank() }
        }
    }

    override fun getRichCommonStatus(userId: Int): Single<List<TextParsed>> =
        orgStatusesDelegate.getRichForCommon(userId)

    override fun getFrontendHost(): Single<String> {
        // `fromCallable` defers reading `frontendHost` until subscription, so each subscription
        // reads the current value on the subscribing scheduler. If the read throws, the Single
        // signals an error instead of the exception escaping here.
        return Single.fromCallable {  urlRepository.frontendHost }
    }

}
