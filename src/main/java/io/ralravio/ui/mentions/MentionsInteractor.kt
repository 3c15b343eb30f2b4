/*
 * Builds the items for a list of mentions by fetching the mentions and then loading, in parallel,
 * the users, posts and chats they point to. It joins these per mention into MentionSummary objects
 * with presence, image URL and rendered post text. The caller passes in show-more and branch state
 * so the post text is built from that state. The other methods hand reads, user lookup, reactions
 * and database post updates straight to their repositories.
 */
package io.ralravio.ui.mentions

import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.data.mentions.MentionSummary
import io.ralravio.core.data.mentions.MentionsRepository
import io.ralravio.core.data.mentions.mapper.MentionMapper
import io.ralravio.core.data.post.PostDelegate
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.post.repository.ReactionsRepository
import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.post.items.BranchContext
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.utils.Quadruple
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

class MentionsInteractor @Inject constructor(
    private val mentionsRepository: MentionsRepository,
    private val usersRepository: UsersRepository,
    private val chatDelegate: ChatDelegate,
    private val presenceRepository: PresenceRepository,
    private val mentionMapper: MentionMapper,
    private val postDelegate: PostDelegate,
    private val urlRepository: UrlRepository,
    private val reactionsRepository: ReactionsRepository,
    private val currentUserHolder: CurrentUserHolder,
    private val postsRepository: PostsRepository
) {

    fun loadMentions(
        mentionsFilter: Map<String, String>,
        showMoreMap: Map<PostUid, Boolean>,
        branchesMap: Map<Int, BranchContext>
    ): Single<List<MentionSummary>> {
        // The mapped mentions are reversed, so the result lists them in the opposite order to the
        // repository response; the later per-mention map keeps that order.
        return mentionsRepository.getMentions(mentionsFilter).map {
            it.mentions.orEmpty().reversed().map(mentionMapper::map)
        }.flatMap { mentions ->
            Single.zip(
                usersRepository.getUsers(
                    mentions.mapNotNull {
                        // Null user ids are dropped and duplicates removed, so each user is
                        // requested once.
                        it.userId
                    }.distinct()
                ),
                mentionsRepository.getPostsFromMentions(mentions),
                chatDelegate.getChatsRx(
                    mentions.mapNotNull {
                        // Thread ids are not deduplicated here, unlike the user ids above.
                        it.threadId
                    }
                ),
                Single.just(mentions),
                { t1, t2, t3, t4 -> Quadruple(t1, t2, t3, t4) }
            )
        }.map { (users, posts, chats, mentions) ->
            mentions.map { mention ->
                val user = users.firstOrNull { user -> user.id == mention.userId }
                // With no matching user the presence map is read with key 0; a missing entry or
                // null status falls back to PresenceStatuses.NA.
                val presence = presenceRepository.getPresences()[user?.id ?: 0]?.status
                    ?: PresenceStatuses.NA
                // A post matches only when both its number and its chat equal the mention's; with
                // no match, text below stays null.
                val post = posts.firstOrNull { it.postNo == mention.postNo && it.chatId == mention.threadId }
                val chat = chats.firstOrNull { it.id == mention.threadId }
                val image = urlRepository.getImageUrl(mention)
                // The show-more key is built from the thread id (0 when null) and the post number,
                // so thread 5, post 12 reads PostUid(5, 12); a missing entry renders collapsed.
                val text = if (post != null) postDelegate.getPostItemText(
                    post = post,
                    chat = chat,
                    showMore = showMoreMap[PostUid(mention.threadId ?: 0, post.postNo)]
                        ?: false,
                    users = emptyMap(),
                    branches = branchesMap
                ) else null

                // Null mention and thread ids become 0, and a null post number becomes 0 in
                // postUid, so summaries with missing data still build.
                MentionSummary(
                    id = mention.mentionId ?: 0,
                    chatId = mention.threadId ?: 0,
                    meta = mention.meta,
                    post = post,
                    postTextItem = text,
                    chatTitle = mention.meta?.chatTitle.orEmpty(),
                    currentUserId = currentUserHolder.userId,
                    postUid = PostUid(
                        mention.threadId ?: 0,
                        mention.postNo ?: 0
                    ),
                    imageUrl = image,
                    presence = presence
                )
            }

        }
    }

    fun readMentions(mentionsIds: List<Int>?): Completable {
        // The list, or null, is passed through unchanged.
        return mentionsRepository.readMentions(mentionsIds)
    }

    fun getUsersByUniqueNames(uniqueNames: List<String>): Single<RalravioUser?> {
        // Only the first user found is kept; an empty result gives null.
        return usersRepository.getUsersByUniqueNames(uniqueNames).map { it.firstOrNull() }
    }

    fun reactToPost(
        chatId: Int,
        postNo: Int,
        reaction: String,
        currentUserId: Int
    ): Single<Post> {
        return reactionsRepository.reactToPost(chatId, postNo, reaction, currentUserId)
    }

    fun subscribeOnUpdatesInDatabase(
        chats: Set<Int>,
        postsNo: Set<Int>
    ): Flowable<List<Post>> {
        // The stream comes as is from the posts repository, filtered by the given chat ids and
        // post numbers.
        return postsRepository.subscribeOnUpdatesInDatabase(chats, postsNo)
    }
}
