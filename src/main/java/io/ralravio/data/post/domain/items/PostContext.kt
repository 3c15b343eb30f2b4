/*
 * Bundles a post's download, ownership, reply, selection, edit-mode and visibility flags with its
 * reactions list in one immutable value.
 */
package io.ralravio.data.post.domain.items

data class PostContext(
    val isDownloadRunning: Boolean,
    val isFileExistLocally: Boolean,
    val isPostFromCurUser: Boolean,
    val isReplyToCurUser: Boolean,
    val isReplySelect: Boolean,
    val isSelected: Boolean,
    val isEditMode: Boolean,
    val isShowMoreBtn: Boolean,
    val isShowReadByOther: Boolean,
    val reactionsList: List<ReactionItem>,
)
