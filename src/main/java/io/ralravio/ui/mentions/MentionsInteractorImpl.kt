/*
 * Turns raw mention responses into display-ready Mention objects, and passes mark-as-read requests
 * on to the repository. The flow runs in three steps: the repository's responses are reversed,
 * then the matching users, posts and chats are fetched and zipped into a Quadruple together with
 * the responses, and finally each response is joined to its matches by id and to the current
 * presence map. Every lookup is a first-match linear search, so an unmatched id leaves that field
 * null or at a fallback instead of failing.
 */
package io.ralravio.ui.mentions

import io.ralravio.core.utils.Quadruple
import io.ralravio.data.chats.model.Chat
import io.ralravio.data.chats.repository.ChatDelegate
import io.ralravio.data.mentions.Mention
import io.ralravio.data.mentions.MentionResponse
import io.ralravio.data.mentions.MentionsRepository
import io.ralravio.data.post.domain.Post
import io.ralravio.data.presence.PresenceRepository
import io.ralravio.data.presence.PresenceStatuses
import io.ralravio.data.url.RalravioUrl
import io.ralravio.data.url.UrlRepository
import io.ralravio.data.user.model.CurrentUserHolder
import io.ralravio.data.user.model.RalravioUser
import io.ralravio.data.user.repository.UsersRepository
import io.ralravio.utils.ApiUtils
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class MentionsInteractorImpl @Inject constructor(
    private val mentionsRepository: MentionsRepository,
    private val usersRepository: UsersRepository,
    private val chatDelegate: ChatDelegate,
    private val currentUserHolder: CurrentUserHolder,
    private val presenceRepository: PresenceRepository,
    private val urlRepository: UrlRepository
) : MentionsInteractor {

    override fun loadMentions(mentionsFilter: Map<String, String>): Single<List<Mention>> {
        // A null mention list becomes empty, and the remaining responses come out in the opposite
        // order of the repository's list; an empty list still passes through the zip with empty id
        // lists.
        return mentionsRepository.getMentions(mentionsFilter)
            .map { response ->
                response.mentions?.reversed() ?: emptyList()
            }.flatMap { responses ->
                Single.zip(
                    usersRepository.getUsers(responses.mapNotNull { mention -> mention.userId }
                        .distinct()),

                    mentionsRepository.getPostsFromMentions(responses),
                    chatDelegate.getChats(responses.mapNotNull { mention -> mention.threadId }),
                    Single.just(responses),
                    { users: List<RalravioUser>, posts: List<Post>, chats: List<Chat>, mention: List<MentionResponse> ->
                        Quadruple(users, posts, chats, mention)
                    })
            }.map { (users, posts, chats, responses) ->
                responses.map { mentionResponse ->
                    val user = users.firstOrNull { it.id == mentionResponse.userId }
                    // A post matches only when both its post number and its chat id agree with the
                    // response; the first match wins.
                    val post = posts.firstOrNull {
                        it.postNo == mentionResponse.postNo && it.chatId == mentionResponse.threadId
                    }

                    val chat =
                        chats.firstOrNull { it.id == mentionResponse.threadId }

                    // The chat's update time in epoch milliseconds serves as the image key, for
                    // example 1.5 seconds past the epoch gives 1500; with no chat or no update
                    // time it falls back to ApiUtils.invalidateKey.
                    val imageKey = chat?.timeUpdated?.toInstant()?.toEpochMilli()
                        ?: ApiUtils.invalidateKey

                    // A null mentionId becomes 0, a missing chat gives an empty title, and a
                    // missing user or presence entry gives PresenceStatuses.NA.
                    Mention(
                        id = mentionResponse.mentionId ?: 0,
                        postNo = mentionResponse.postNo,
                        threadId = mentionResponse.threadId,
                        timeCreated = mentionResponse.timeCreated,
                        user = user,
                        post = post,
                        groupImageUrl =

                        if (chat == null) {
                            // getImageUrl needs a chat, so an unmatched thread gets an empty
                            // RalravioUrl.
                            RalravioUrl()
                        } else {
                            urlRepository.getImageUrl(chat, imageKey)

                        },
                        title = chat?.xTitle ?: "",
                        isReply = mentionResponse.isReply,
                        isPerson = mentionResponse.isPerson,
                        mentionMeta = mentionResponse.meta,
                        currentUserId = currentUserHolder.getUserId(),
                        isPM = mentionResponse.isPm,
                        status = presenceRepository.getPresences().get(user?.id)?.status
                            ?: PresenceStatuses.NA
                    )
                }
            }
    }

    /**
     * The ids go to the repository unchanged, and its Completable is returned as is.
     */
    override fun readMentions(mentionsIds: List<Int>): Completable {
        return mentionsRepository.readMentions(mentionsIds)
    }

}
