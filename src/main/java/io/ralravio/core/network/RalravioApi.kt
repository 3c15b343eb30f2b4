/*
 * Declares the backend's HTTP endpoints for Retrofit, which generates the implementation. Each
 * path comes from an ApiMethod constant or a template over one, and its {placeholders} are bound
 * by @Path arguments of the same name. Calls return an RxJava Single or Completable, so each
 * request runs on subscription, and HTTP or parsing failures arrive through onError. Several paths
 * are shared by two methods that differ only in HTTP verb or body type, such as adding and
 * removing chat users. Methods typed Single<Any> give callers no typed body to read.
 */
package io.ralravio.core.network

import io.ralravio.core.network.ApiMethod.ACCEPT_ORG
import io.ralravio.core.network.ApiMethod.ADD_USERS_TO_CHAT
import io.ralravio.core.network.ApiMethod.CHAT
import io.ralravio.core.network.ApiMethod.CHATS_SYNC
import io.ralravio.core.network.ApiMethod.CHAT_ADD_FAVORITE
import io.ralravio.core.network.ApiMethod.CHAT_EDIT
import io.ralravio.core.network.ApiMethod.CHAT_ENTER
import io.ralravio.core.network.ApiMethod.CHAT_HIDE
import io.ralravio.core.network.ApiMethod.CHAT_INVITE
import io.ralravio.core.network.ApiMethod.CHAT_LEAVE
import io.ralravio.core.network.ApiMethod.CHAT_MARK_READ_ALL
import io.ralravio.core.network.ApiMethod.CHAT_REMOVE_FAVORITE
import io.ralravio.core.network.ApiMethod.CHAT_SHOW
import io.ralravio.core.network.ApiMethod.CONTACTS_INVITE
import io.ralravio.core.network.ApiMethod.CURRENT_USER
import io.ralravio.core.network.ApiMethod.DELETE_INVITE
import io.ralravio.core.network.ApiMethod.GET_CHATS_BY_WORD
import io.ralravio.core.network.ApiMethod.GROUPS
import io.ralravio.core.network.ApiMethod.INITIAL_PRESENCES
import io.ralravio.core.network.ApiMethod.INVITE
import io.ralravio.core.network.ApiMethod.MENTIONS
import io.ralravio.core.network.ApiMethod.MENTIONS_SUMMARY
import io.ralravio.core.network.ApiMethod.NEWPM
import io.ralravio.core.network.ApiMethod.NOTE
import io.ralravio.core.network.ApiMethod.ORG
import io.ralravio.core.network.ApiMethod.PHONE_NUMBER
import io.ralravio.core.network.ApiMethod.QUIT_ORG
import io.ralravio.core.network.ApiMethod.ROSTER
import io.ralravio.core.network.ApiMethod.ROSTER_GET
import io.ralravio.core.network.ApiMethod.SEARCH_POSTS
import io.ralravio.core.network.ApiMethod.SET_CHAT_ADMIN
import io.ralravio.core.network.ApiMethod.SUBSCRIBE_ON_FIREBASE
import io.ralravio.core.network.ApiMethod.SUBSCRIBE_ON_HUAWEI
import io.ralravio.core.network.ApiMethod.USERS
import io.ralravio.core.network.ApiMethod.USERSS
import io.ralravio.core.network.ApiMethod.WS_EVENTS
import io.ralravio.core.network.ApiMethod.WS_SYNC
import io.ralravio.core.network.chat.model.ChatActionReturnedResponse
import io.ralravio.core.network.chat.model.ChatCreatedResponse
import io.ralravio.core.network.chat.model.ChatEditedResponse
import io.ralravio.core.network.chat.model.ChatSyncResponse
import io.ralravio.core.network.chat.model.ChatsFoundResponse
import io.ralravio.core.network.entity.requests.AddContactRequest
import io.ralravio.core.network.entity.requests.AddUserNoteRequest
import io.ralravio.core.network.entity.requests.ChangePhoneNumberRequest
import io.ralravio.core.network.entity.requests.ConfirmPhoneNumberRequest
import io.ralravio.core.network.entity.requests.CreateChatRequest
import io.ralravio.core.network.entity.requests.CreateOrganizationRequest
import io.ralravio.core.network.entity.requests.EditChatRequest
import io.ralravio.core.network.entity.requests.MarkReadAllRequest
import io.ralravio.core.network.entity.requests.MarkReadRequest
import io.ralravio.core.network.entity.requests.ReadMentionsRequest
import io.ralravio.core.network.entity.requests.SetOrgStatusRequest
import io.ralravio.core.network.entity.requests.ShowChatRequest
import io.ralravio.core.network.entity.requests.SubmitInviteToContactsRequest
import io.ralravio.core.network.entity.requests.SubmitUserInviteToContactsRequest
import io.ralravio.core.network.entity.requests.SubscribeRequest
import io.ralravio.core.network.entity.requests.SyncChatsRequest
import io.ralravio.core.network.entity.requests.SyncOrgsRequest
import io.ralravio.core.network.entity.requests.SyncUsersRequest
import io.ralravio.core.network.entity.response.GroupsResponse
import io.ralravio.core.network.entity.response.InviteAcceptanceResponse
import io.ralravio.core.network.entity.response.InvitesToContactsResponse
import io.ralravio.core.network.entity.response.MentionsReponse
import io.ralravio.core.network.entity.response.MentionsSummaryReponse
import io.ralravio.core.network.entity.response.OrgSyncResponse
import io.ralravio.core.network.entity.response.OrganizationStatusesResponse
import io.ralravio.core.network.entity.response.OrgsResponse
import io.ralravio.core.network.entity.response.RalravioUsersResponse
import io.ralravio.core.network.entity.response.SubmitInviteResponse
import io.ralravio.core.network.entity.response.WsSyncResponse
import io.ralravio.core.network.post.model.PostsSearchResponse
import io.ralravio.core.network.presence.PresenceRawData
import io.ralravio.core.network.socket.model.SocketMissedEventsResponse
import io.ralravio.core.network.user.models.RosterDto
import io.ralravio.core.network.user.models.UserDto
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RalravioApi {

    /**
     * The return type is UserDto itself, not an ApiResponse, so fetchData does not apply.
     */
    @GET(CURRENT_USER)
    fun getCurrentUser(): Single<UserDto>

    /**
     * Sends the same SubscribeRequest body as subscribeOnHuaweiPush; only the provider segment of
     * the path differs, fcm here and hms there.
     */
    @POST(SUBSCRIBE_ON_FIREBASE)
    fun subscribeOnFirebasePush(
        @Body subscribeRequest: SubscribeRequest
    ): Single<Any>

    @POST(SUBSCRIBE_ON_HUAWEI)
    fun subscribeOnHuaweiPush(
        @Body subscribeRequest: SubscribeRequest
    ): Single<Any>

    /**
     * Binds chatId to {id} of the lastread path, e.g. 42 gives msg/lastread/42. This hits the same
     * URL as markReadAllRx but sends a MarkReadRequest.
     */
    @POST(CHAT_MARK_READ_ALL)
    fun markRead(
        @Path("id") chatId: Int,
        @Body markReadRequest: MarkReadRequest
    ): Single<Any>

    /**
     * The deprecation only raises compile-time warnings at call sites; the request itself is
     * unchanged.
     */
    @Deprecated("Use markReadAll")
    @POST(CHAT_MARK_READ_ALL)
    fun markReadAllRx(@Path("id") id: String, @Body req: MarkReadAllRequest): Single<Any>

    /**
     * Several ids travel as one pre-joined ids query value.
     */
    @GET(USERS)
    fun getUsers(@Query(value = "ids") users: String): Single<RalravioUsersResponse>

    /**
     * Same user/list path as getUsers, filtered by unames instead of ids.
     */
    @GET(USERS)
    fun getUsersByUniqueNames(@Query(value = "unames") users: String): Single<RalravioUsersResponse>

    /**
     * Each map entry becomes one query parameter on the users path, so filters can vary without a
     * new method.
     */
    @GET(USERSS)
    fun getUsersByWord(@QueryMap params: Map<String, String>): Single<RalravioUsersResponse>

    /**
     * POST on the user/list path that getUsers reads with GET; the verb alone separates the two.
     */
    @POST(USERS)
    fun syncUsers(@Body request: SyncUsersRequest): Single<RalravioUsersResponse>

    @POST(CHATS_SYNC)
    fun syncChats(@Body syncChatsRequest: SyncChatsRequest): Single<ChatSyncResponse>

    /**
     * range is sent as one opaque string, and its format is up to the caller.
     */
    @GET(WS_EVENTS)
    fun getMissedEvents(@Query("range") range: String): Single<SocketMissedEventsResponse>

    @GET(WS_SYNC)
    fun getSyncData(@Query("sync_time") syncTime: String): Single<WsSyncResponse>

    @GET(ROSTER_GET)
    fun getRoster(): Single<RosterDto>

    @POST(CHAT)
    fun createNewChat(@Body request: CreateChatRequest): Single<ChatCreatedResponse>

    /**
     * userId fills {userId} of core/chat/pm/{userId}, and no body is sent.
     */
    @POST(NEWPM)
    fun submitNewPm(@Path("userId") userId: Int): Single<ChatCreatedResponse>

    /**
     * PUT on the roster contact path; removeContact deletes through the same path.
     */
    @PUT(ROSTER)
    fun addContact(@Path("userId") userId: Int, @Body req: AddContactRequest): Single<Any>

    /**
     * Chat ids are Strings here and in leaveChat and hideChat, while showChat takes an Int for the
     * same placeholder.
     */
    @POST(CHAT_ENTER)
    fun enterChat(@Path("id") id: String): Single<Any>

    @POST(CHAT_LEAVE)
    fun leaveChat(@Path("id") id: String): Single<Any>

    @POST(CHAT_HIDE)
    fun hideChat(@Path("id") id: String): Single<Any>

    /**
     * Unlike hideChat, this also sends a ShowChatRequest body.
     */
    @POST(CHAT_SHOW)
    fun showChat(@Path("id") id: Int, @Body showChatRequest: ShowChatRequest): Single<Any>

    @POST(ADD_USERS_TO_CHAT)
    fun addUsersToChat(@Path("id") id: Int, @Path("users") users: String): Single<Any>

    /**
     * DELETE on the same path, with the same arguments, as addUsersToChat.
     */
    @DELETE(ADD_USERS_TO_CHAT)
    fun removeUsersFromChat(@Path("id") id: Int, @Path("users") users: String): Single<Any>

    @PUT(CHAT_EDIT)
    fun editChat(
        @Path("chatId") chatId: Int,
        @Body request: EditChatRequest
    ): Single<ChatEditedResponse>

    @GET(GROUPS)
    fun getGroups(@Query("ids") groups: String): Single<GroupsResponse>

    @POST(CHAT_ADD_FAVORITE)
    fun addToFavorites(@Path("id") id: String): Single<Any>

    /**
     * The template wraps one constant and adds nothing; the path is core/chat/{id}/unfavorite.
     */
    @POST("${CHAT_REMOVE_FAVORITE}")
    fun removeFromFavorites(@Path("id") id: String): Single<Any>

    /**
     * setChatAdmin posts and unsetChatAdmin deletes on the same core/chat/{chatId}/admin/{userId}
     * path, and both return ChatActionReturnedResponse.
     */
    @POST("${SET_CHAT_ADMIN}")
    fun setChatAdmin(@Path("chatId") chatId: Int, @Path("userId") userId: Int): Single<ChatActionReturnedResponse>

    @DELETE("${SET_CHAT_ADMIN}")
    fun unsetChatAdmin(@Path("chatId") chatId: Int, @Path("userId") userId: Int): Single<ChatActionReturnedResponse>

    @DELETE(ROSTER)
    fun removeContact(@Path("userId") userId: Int): Single<Any>

    /**
     * All three query values are non-null Kotlin Strings, so each is always present in the URL.
     */
    @GET(GET_CHATS_BY_WORD)
    fun findChatsByWord(
        @Query("flt") flt: String,
        @Query("type") type: String,
        @Query("visibility") visibility: String
    ): Single<ChatsFoundResponse>

    /**
     * Query parameters come only from the map, unlike syncMentions, whose path carries a fixed
     * type=summary.
     */
    @GET(MENTIONS)
    fun getMentions(@QueryMap params: Map<String, String>): Single<MentionsReponse>

    @GET(MENTIONS_SUMMARY)
    fun syncMentions(): Single<MentionsSummaryReponse>

    /**
     * As a Completable it discards the response body and signals only completion or error.
     */
    @POST(MENTIONS)
    fun readMentions(@Body request: ReadMentionsRequest): Completable

    /**
     * PUT on user/roster/{userId}/note, a sibling of the contact path that addContact uses.
     */
    @PUT(NOTE)
    fun addUserNote(
        @Path("userId") id: Int,
        @Body request: AddUserNoteRequest
    ): Single<Any>

    @GET(CHAT_INVITE)
    fun getInvitesListToChat(
        @Path("chatId") chatId: Int,
        @Query("is_active") isActive: Int
    ): Single<InvitesToContactsResponse>

    @GET(CONTACTS_INVITE)
    fun getInvitesListToContacts(@Query("is_active") isActive: Int): Single<InvitesToContactsResponse>

    /**
     * submitInviteToChat and submitUserInviteToChat post to the same core/invite/chat/{chatId}
     * path and differ only in body type. The contacts pair below repeats the pattern on
     * core/invite/roster.
     */
    @POST(CHAT_INVITE)
    fun submitInviteToChat(
        @Path("chatId") chatId: Int,
        @Body req: SubmitInviteToContactsRequest
    ): Single<SubmitInviteResponse>

    @POST(CHAT_INVITE)
    fun submitUserInviteToChat(
        @Path("chatId") chatId: Int,
        @Body req: SubmitUserInviteToContactsRequest
    ): Single<SubmitInviteResponse>

    @POST(CONTACTS_INVITE)
    fun submitInviteToContacts(@Body req: SubmitInviteToContactsRequest): Single<SubmitInviteResponse>

    @POST(CONTACTS_INVITE)
    fun submitUserInviteToContacts(@Body req: SubmitUserInviteToContactsRequest): Single<SubmitInviteResponse>

    /**
     * removeContactsInvite and removeChatInvite send an identical DELETE; only the key picks the
     * invite.
     */
    @DELETE(DELETE_INVITE)
    fun removeContactsInvite(@Path("key") key: String): Single<Any>

    @DELETE(DELETE_INVITE)
    fun removeChatInvite(@Path("key") key: String): Single<Any>

    /**
     * Expands to core/invite/{key}; the confirm and decline calls add one segment to the same key
     * path.
     */
    @GET("${INVITE}/{key}")
    fun getInviteAcceptanceInfo(@Path("key") key: String): Single<InviteAcceptanceResponse>

    @POST("${INVITE}/{key}/confirm")
    fun acceptInvite(@Path("key") key: String): Single<Any>

    @POST("${INVITE}/{key}/decline")
    fun declineInvite(@Path("key") key: String): Single<Any>

    /**
     * Literal form of ApiMethod.ORG_STATUSES; the user_ids query is filled from the argument named
     * range.
     */
    @GET("${ORG}/status")
    fun getOrganizationsStatuses(@Query("user_ids") range: String): Single<OrganizationStatusesResponse>

    @POST("${ORG}/status")
    fun setOrgStatus(@Body setOrgStatusRequest: SetOrgStatusRequest): Single<Any>

    @DELETE("${ORG}/status/{statusId}")
    fun removeOrgStatus(@Path("statusId") statusId: Int): Single<Any>

    /**
     * The JSON object is read as a map from Int keys to PresenceRawData.
     */
    @GET(INITIAL_PRESENCES)
    fun getInitialPresences(): Single<Map<@JvmSuppressWildcards Int, PresenceRawData>>

    /**
     * changePhoneNumber posts to user/phonenumber/request, while confirmPhoneNumber posts to the
     * bare user/phonenumber path.
     */
    @POST("$PHONE_NUMBER/request")
    fun changePhoneNumber(@Body request: ChangePhoneNumberRequest): Single<Any>

    @POST(PHONE_NUMBER)
    fun confirmPhoneNumber(@Body request: ConfirmPhoneNumberRequest): Single<Any>

    /**
     * GET with ids reads organizations; createOrganization uses POST on the same core/org path.
     */
    @GET(ORG)
    fun getOrganizations(@Query("ids") ids: String): Single<OrgsResponse>

    @POST("$ORG/sync")
    fun syncOrgs(@Body request: SyncOrgsRequest): Single<OrgSyncResponse>

    @POST(ORG)
    fun createOrganization(@Body request: CreateOrganizationRequest): Single<Any>

    /**
     * The templates around ACCEPT_ORG and QUIT_ORG add nothing; orgId fills {orgId} in each.
     */
    @POST("${ACCEPT_ORG}")
    fun acceptOrg(@Path("orgId") orgId: Int): Single<Any>

    @POST("${QUIT_ORG}")
    fun quitOrg(@Path("orgId") orgId: Int): Single<Any>

    @GET(SEARCH_POSTS)
    fun searchPosts(
        @Query("q") text: String,
        @Query("organization_id") orgId: Int?,
        @Query("th_id") chatId: Int?,
        @Query("page") page: Int
    ): Single<PostsSearchResponse>
}
