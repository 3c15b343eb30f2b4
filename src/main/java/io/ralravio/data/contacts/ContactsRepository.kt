/*
 * Wraps contact, roster and invite calls to RalravioApi as RxJava Singles, and keeps roster
 * metadata in a local store. Roster metadata reaches callers only through that store:
 * syncRosterMeta fetches it from the network and writes it, and getRosterMetaFlowable reads and
 * maps what is stored. Most other methods pass a call straight to the API or unwrap its response.
 * The invite-list methods make two requests in sequence and join the results. The submit methods
 * build a request object in which empty invite text becomes a null message.
 */
package io.ralravio.data.contacts

import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.entity.requests.AddContactRequest
import io.ralravio.core.network.entity.requests.SubmitInviteToContactsRequest
import io.ralravio.core.network.entity.requests.SubmitUserInviteToContactsRequest
import io.ralravio.core.network.entity.response.SubmitInviteResponse
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.RosterLocalRepository
import io.ralravio.data.invites.Invite
import io.ralravio.data.invites.InviteAcceptInfo
import io.ralravio.data.mappers.RosterMetaMapper
import io.ralravio.data.user.model.RalravioUser
import io.ralravio.data.user.model.RosterMeta
import io.ralravio.data.user.repository.UsersRepository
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
    private val rosterLocalRepository: RosterLocalRepository
) {

    /**
     * Holds the running roster sync subscription and starts out disposed, so the first
     * syncRosterMeta call always starts a sync. Once the Single succeeds or fails, RxJava marks
     * the subscription disposed, so the next call can start a new sync.
     */
    var rosterMetaDisp: Disposable = Disposables.disposed()

    /**
     * Emits again whenever the stored roster metadata changes. Each emission is converted to a
     * domain map keyed by Int, so this reflects only what a sync has already written.
     */
    fun getRosterMetaFlowable(): Flowable<Map<Int, RosterMeta>> {
        return rosterLocalRepository.getRosterMeta().map { rosterMetaMapper.toDomain(it) }
    }

    /**
     * Synchronized so the check-then-assign on rosterMetaDisp is atomic, which stops two threads
     * from both seeing a disposed handle and starting two syncs at once.
     */
    @Synchronized
    fun syncRosterMeta() {
        if (rosterMetaDisp.isDisposed) {
            // The insert runs inside flatMap, on the io scheduler, before the response is
            // re-emitted. The success result is ignored.
            rosterMetaDisp = ralravioApi.getRoster()
                .flatMap { rosterLocalRepository.insertRosterMeta(rosterMetaMapper.toEntity(it.meta)); Single.just(it) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.io())
                .subscribe({
                }, {
                    // Failures are only logged. Callers get no error, and the stored metadata
                    // simply stays as it was.
                    Timber.tag("Syncaction").e(it)
                })
        }
    }

    /**
     * Always asks the network for the roster, not the locally stored metadata.
     */
    fun getContacts(): Single<List<Int>> {
        return ralravioApi.getRoster().map { it.contactIds }
    }

    fun addContact(id: Int): Single<Any> {
        return ralravioApi.addContact(id, AddContactRequest())
    }

    fun removeContact(id: Int): Single<Any> {
        return ralravioApi.removeContact(id)
    }

    /**
     * Makes two dependent requests: first the contact ids, then the users for those ids. A failure
     * in either fails the result.
     */
    fun getUsersFromContacts(): Single<List<RalravioUser>> {
        val contactsList = getContacts()
        return contactsList.flatMap {
            usersRepository.getUsers(it)
        }
    }

    // Active (1) and inactive (0) invites are fetched and concatenated
    fun getInvitesToContactsList(): Single<List<Invite>> {
        // The second request starts only after the first succeeds. For example, 2 active and 3
        // inactive invites give a list of 5, with the active ones first.
        return ralravioApi.getInvitesListToContacts(1)
            .flatMap {
                ralravioApi.getInvitesListToContacts(0)
                    .map { dataWrap ->
                        Pair(it, dataWrap)
                    }
            }.map {
                it.first.data + it.second.data
            }
    }

    fun submitInviteToContacts(
        name: String,
        inviteText: String,
        email: String?,
        offsetDateTime: OffsetDateTime,
        inviteIdNew: Int?
    ): Single<SubmitInviteResponse> {
        val request = SubmitInviteToContactsRequest(
            from = name,
            message = inviteText.ifEmpty { null },
            email = email,
            sendAfter = offsetDateTime,
            inviteId = inviteIdNew
        )
        return ralravioApi.submitInviteToContacts(
            submitInviteToContactsRequest = request
        )
    }

    fun submitUserInviteToContacts(
        name: String,
        inviteText: String,
        puid: Int,
        offsetDateTime: OffsetDateTime,
        inviteIdNew: Int?
    ): Single<SubmitInviteResponse> {
        // Same as submitInviteToContacts, but the invite names an existing user by puid instead of
        // an email address.
        val request = SubmitUserInviteToContactsRequest(
            from = name,
            message = inviteText.ifEmpty { null },
            userId = puid,
            sendAfter = offsetDateTime,
            inviteId = inviteIdNew
        )
        return ralravioApi.submitUserInviteToContacts(
            submitUserInviteToContactsRequest = request
        )
    }

    // Active (1) and inactive (0) invites are fetched and concatenated
    fun getInvitesToChat(chatId: Int): Single<List<Invite>> {
        // Same two-step join as getInvitesToContactsList, scoped to one chat. Active invites come
        // first, and a failure in either request fails the result.
        return ralravioApi.getInvitesListToChat(chatId, 1)
            .flatMap {
                ralravioApi.getInvitesListToChat(chatId, 0)
                    .map { dataWrap ->
                        Pair(it, dataWrap)
                    }
            }.map {
                it.first.data + it.second.data
            }
    }

    fun submitInviteChat(
        chatId: Int,
        name: String,
        inviteText: String,
        email: String?,
        offsetDateTime: OffsetDateTime,
        inviteIdNew: Int?
    ): Single<SubmitInviteResponse> {
        // Reuses the contact invite request type. The target chat is passed separately as chatId.
        return ralravioApi.submitInviteToChat(
            chatId = chatId,
            submitInviteToContactsRequest = SubmitInviteToContactsRequest(
                from = name,
                message = inviteText.ifEmpty { null },
                email = email,
                sendAfter = offsetDateTime,
                inviteId = inviteIdNew
            )
        )
    }

    fun submitUserInviteChat(
        chatId: Int,
        name: String,
        inviteText: String,
        puid: Int,
        offsetDateTime: OffsetDateTime,
        inviteIdNew: Int?
    ): Single<SubmitInviteResponse> {
        return ralravioApi.submitUserInviteToChat(
            chatId = chatId,
            submitUserInviteToContactsRequest = SubmitUserInviteToContactsRequest(
                from = name,
                message = inviteText.ifEmpty { null },
                userId = puid,
                sendAfter = offsetDateTime,
                inviteId = inviteIdNew
            )
        )
    }

    fun removeContactsInvite(key: String): Single<Any> {
        return ralravioApi.removeContactsInvite(key)
    }

    fun removeChatInvite(key: String): Single<Any> {
        return ralravioApi.removeChatInvite(key)
    }

    fun getInviteAcceptanceInfo(key: String): Single<InviteAcceptInfo> {
        // Returns only the data part of the response wrapper.
        return ralravioApi.getInviteAcceptanceInfo(key).map {
            it.data
        }
    }

    fun acceptInvite(key: String): Single<Any> {
        return ralravioApi.acceptInvite(key)
    }

    fun declineInvite(key: String): Single<Any> {
        return ralravioApi.declineInvite(key)
    }
}
