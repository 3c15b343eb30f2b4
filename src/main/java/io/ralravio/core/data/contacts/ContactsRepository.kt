/*
 * Provides contacts, roster metadata and invitations by combining the remote API with a local
 * roster store. Roster metadata is read as a stream from the local store, and syncRosterMeta
 * refreshes that store from the API roster in the background, so subscribers to
 * getRosterMetaFlowable receive the new data once it is stored. Invite lists for contacts and
 * chats are built from two sequential API requests, one with argument 1 and one with 0, and their
 * results are joined with the first request's items first. Each submit method turns an empty
 * invite text into null before building its request. The remaining methods pass straight to the
 * API and return its Single.
 */
package io.ralravio.core.data.contacts

import io.ralravio.core.data.contacts.mapper.InviteAcceptInfoMapper
import io.ralravio.core.data.contacts.mapper.InviteMapper
import io.ralravio.core.data.mappers.RosterMetaMapper
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.invites.Invite
import io.ralravio.core.model.invites.InviteAcceptInfo
import io.ralravio.core.model.user.RosterMeta
import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.entity.requests.AddContactRequest
import io.ralravio.core.network.entity.requests.SubmitInviteToContactsRequest
import io.ralravio.core.network.entity.requests.SubmitUserInviteToContactsRequest
import io.ralravio.core.network.entity.response.SubmitInviteResponse
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.RosterLocalRepository
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.time.OffsetDateTime
import javax.inject.Inject
import timber.log.Timber

class ContactsRepository @Inject constructor(
    private val schedulers: SchedulersProvider,
    private val usersRepository: UsersRepository,
    private val ralravioApi: RalravioApi,
    private val rosterMetaMapper: RosterMetaMapper,
    private val rosterLocalRepository: RosterLocalRepository,
    private val inviteMapper: InviteMapper,
    private val inviteAcceptInfoMapper: InviteAcceptInfoMapper
) {

    fun getRosterMetaFlowable(): Flowable<Map<Int, RosterMeta>> {
        return rosterLocalRepository.getRosterMeta().map(rosterMetaMapper::toDomain)
    }

    /**
     * Starts disposed so the first sync call subscribes. Once the Single succeeds or errors, the
     * subscription reports disposed, which lets a later call start a new sync.
     */
    var rosterMetaDisp: Disposable = Disposables.disposed()

    @Synchronized
    fun syncRosterMeta() {
        // Together with @Synchronized, this check makes a call that arrives while a sync is still
        // running do nothing, so requests never overlap.
        if (rosterMetaDisp.isDisposed) {
            rosterMetaDisp = ralravioApi
                .getRoster()
                .flatMap {
                    // The insert runs on the io scheduler inside flatMap and the roster passes
                    // through unchanged. An exception thrown here goes to the error handler below.
                    rosterLocalRepository.insertRosterMeta(rosterMetaMapper.toEntity(it.meta))
                    Single.just(it)
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.io())
                .subscribe({ /*no op*/ }, {
                    // Failures are only logged. The caller gets no signal and the local metadata
                    // stays as it was.
                    Timber.tag("Syncaction").e(it)
                })
        }
    }

    /**
     * Each call makes a fresh roster request. It neither reads nor writes the local store.
     */
    fun getContacts() = ralravioApi.getRoster().map { it.contactIds }
    fun addContact(id: Int) = ralravioApi.addContact(id, AddContactRequest())
    fun removeContact(id: Int) = ralravioApi.removeContact(id)

    /**
     * The whole result fails if either the roster request or the user lookup fails.
     */
    fun getUsersFromContacts() = getContacts().flatMap {
        usersRepository.getUsers(it)
    }

    /**
     * The second request starts only after the first succeeds, and an error in either fails the
     * whole result. For example, 2 invites from the first request and 3 from the second give a
     * list of 5 with the first 2 in front.
     */
    fun getInvitesToContactsList(): Single<List<Invite>> {
        return ralravioApi.getInvitesListToContacts(1)
            .flatMap { activeList ->
                ralravioApi.getInvitesListToContacts(0).map { inactiveList ->
                    val activeMappedList = activeList.data.map { inviteMapper.map(it) }
                    val inactiveMappedList = inactiveList.data.map { inviteMapper.map(it) }
                    Pair(activeMappedList, inactiveMappedList) }
            }.map { it.first + it.second }
    }

    fun submitInviteToContacts(name: String, inviteText: String, password: String?, validTill: OffsetDateTime, allowedUsers: Int?): Single<SubmitInviteResponse> {
        // ifEmpty only replaces "" with null. Whitespace-only text is sent as is.
        val inviteRequest = SubmitInviteToContactsRequest(name, inviteText.ifEmpty { null }, password, validTill, allowedUsers)
        return ralravioApi.submitInviteToContacts(inviteRequest)
    }

    fun submitUserInviteToContacts(
        name: String,
        inviteText: String,
        allowedUser: Int,
        validTill: OffsetDateTime,
        allowedUsers: Int?,
    ): Single<SubmitInviteResponse> {
        // Unlike the plain invite, this request carries a single allowedUser id alongside the
        // allowedUsers count and has no password.
        val userInviteRequest = SubmitUserInviteToContactsRequest(name, inviteText.ifEmpty { null }, allowedUser, validTill, allowedUsers)
        return ralravioApi.submitUserInviteToContacts(userInviteRequest)
    }

    fun getInvitesToChat(chatId: Int): Single<List<Invite>> {
        return ralravioApi.getInvitesListToChat(chatId, 1).flatMap { activeList ->
            ralravioApi.getInvitesListToChat(chatId, 0).map { inactiveList -> Pair(activeList, inactiveList) }
        }.map { (activeList, inactiveList) ->
            activeList.data.map { inviteMapper.map(it) } + inactiveList.data.map { inviteMapper.map(it) }
        }
    }

    fun submitInviteChat(chatId: Int, name: String, inviteText: String, password: String?, validTill: OffsetDateTime, allowedUsers: Int?): Single<SubmitInviteResponse> {
        // Chat invites reuse the contacts request type and differ only in the endpoint and chatId.
        val inviteRequest = SubmitInviteToContactsRequest(name, inviteText.ifEmpty { null }, password, validTill, allowedUsers)
        return ralravioApi.submitInviteToChat(chatId, inviteRequest)
    }

    fun submitUserInviteChat(chatId: Int, name: String, inviteText: String, allowedUser: Int, validTill: OffsetDateTime, allowedUsers: Int?): Single<SubmitInviteResponse> {
        val userInviteRequest = SubmitUserInviteToContactsRequest(name, inviteText.ifEmpty { null }, allowedUser, validTill, allowedUsers)
        return ralravioApi.submitUserInviteToChat(chatId, userInviteRequest)
    }

    fun removeContactsInvite(key: String): Single<Any> = ralravioApi.removeContactsInvite(key)
    fun removeChatInvite(key: String): Single<Any> = ralravioApi.removeChatInvite(key)

    fun getInviteAcceptanceInfo(key: String): Single<InviteAcceptInfo> {
        // Only the response's data field is mapped. Any other fields in the response are dropped.
        return ralravioApi.getInviteAcceptanceInfo(key).map {
            inviteAcceptInfoMapper.map(it.data)
        }
    }

    fun acceptInvite(key: String): Single<Any> = ralravioApi.acceptInvite(key)
    fun declineInvite(key: String): Single<Any> = ralravioApi.declineInvite(key)
}
