/*
 * getPostItemText looks up the author and builds a PostContext through getPostContext with fixed
 * defaults: no reply selected, not selected, not in edit mode, not read. It then wraps the post,
 * that context, the avatar URL and the author's name into a PostTextItem. getPostContext derives
 * its flags by comparing the post's user ids with the current user and by asking
 * DownloadsRepository about the attached file. It also maps reactions, editors and branch counts.
 * Avatar URLs carry the user's update time in epoch milliseconds.
 */
package io.ralravio.core.data.post

import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.items.BranchContext
import io.ralravio.core.model.post.items.PostContext
import io.ralravio.core.model.post.items.PostTextItem
import io.ralravio.core.model.reactions.ReactionItem
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.storage.CurrentUserHolder

/**
 * Builds the display state of a post (PostContext) for the chat and mentions lists. Users missing
 * from the given map are read from local storage.
 */
class PostDelegate(
    private val downloadsRepository: DownloadsRepository,
    private val currentUserHolder: CurrentUserHolder,
    private val urlRepository: UrlRepository,
    private val usersRepository: UsersRepository,
) {

    /**
     * isReply is the postNo of the reply being picked, and a post is flagged only when its postNo
     * equals it. getPostItemText passes -1 for no pick.
     */
    fun getPostContext(
        postItem: Post,
        showMore: Boolean,
        users: Map<Int, RalravioUser>,
        isReply: Int,
        isSelected: Boolean,
        isEditMode: Boolean,
        isRead: Boolean,
        branches: Map<Int, BranchContext>,
    ): PostContext {
        // Read once, so every comparison below uses the same id.
        val currentUserId = currentUserHolder.userId
        val file = postItem.file
        // Branch data applies only when the post's meta names a branch chat found in the branches
        // map. Otherwise the count falls back to 0 and the image list to empty.
        val branch = postItem.meta?.branch?.chatId?.let { branches[it] }
        // Each ReactionItem records whether the current user is among that reaction's userIds.
        // Editors found neither in the map nor in storage are dropped from editorsAvatars.
        return PostContext(
            isDownloadRunning = file != null && downloadsRepository.isDownloadRunning(file),
            isFileExistLocally = file != null && downloadsRepository.isFileExist(file),
            isPostFromCurUser = postItem.userId == currentUserId,
            isReplyToCurUser = postItem.meta?.reply?.userId == currentUserId,
            isReplySelect = postItem.postNo == isReply,
            isSelected = isSelected,
            isEditMode = isEditMode,
            isShowMoreBtn = showMore,
            isShowReadByOther = isRead,
            reactionsList = postItem.meta?.reactions.orEmpty().map { (reaction, userIds) ->
                ReactionItem(reaction, userIds, userIds.contains(currentUserId), postItem.postNo)
            },
            editorsAvatars = postItem.meta?.shareEditEditors.orEmpty().mapNotNull { editor ->
                findUser(editor.userId, users)?.let { avatar(it, it) }
            },
            branchRepliesCount = branch?.repliesCount ?: 0,
            branchRepliersImages = branch?.repliersImages.orEmpty(),
        )
    }

    /**
     * The chat is not needed for a text item; the overload keeps the mentions list's call.
     */
    fun getPostItemText(
        post: Post,
        chat: Chat?,
        showMore: Boolean,
        users: Map<Int, RalravioUser>,
        branches: Map<Int, BranchContext>,
    ): PostTextItem = getPostItemText(post, isShowMore = showMore, users = users, branches = branches)

    /**
     * Chat-free builder that the other overload forwards to.
     */
    fun getPostItemText(
        post: Post,
        isShowMore: Boolean,
        users: Map<Int, RalravioUser>,
        branches: Map<Int, BranchContext>,
    ): PostTextItem {
        val user = findUser(post.userId, users)
        val context = getPostContext(
            postItem = post,
            showMore = isShowMore,
            users = users,
            isReply = -1,
            isSelected = false,
            isEditMode = false,
            isRead = false,
            branches = branches,
        )
        // The avatar URL is keyed by the post, while its timestamp comes from the author. With no
        // author found, the timestamp is 0 and the name null.
        return PostTextItem(post, context, avatar(post, user), user?.name)
    }

    /**
     * The given map wins, and storage is queried only on a miss.
     */
    private fun findUser(userId: Int, users: Map<Int, RalravioUser>): RalravioUser? =
        users[userId] ?: usersRepository.getUserById(userId)

    /**
     * value goes to getImageUrl as it is, either a post or a user. For example, an update time 1.5
     * s past the epoch gives 1500, and a missing user or time gives 0.
     */
    private fun avatar(value: Any, user: RalravioUser?): RalravioUrl =
        urlRepository.getImageUrl(value, user?.timeUpdated?.toInstant()?.toEpochMilli() ?: 0L)
}
