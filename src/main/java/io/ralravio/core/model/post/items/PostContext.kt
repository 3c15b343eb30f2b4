/*
 * Immutable bundle of per-post flags, reaction and editor lists, and branch reply count and
 * replier images.
 */
package io.ralravio.core.model.post.items

import io.ralravio.core.model.reactions.ReactionItem
import io.ralravio.core.model.url.RalravioUrl

/**
 * All properties are val, so changing any of the nine Boolean flags means building a new instance,
 * for example with copy().
 */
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
    val editorsAvatars: List<RalravioUrl>,
    val branchRepliesCount: Int,
    val branchRepliersImages: List<RalravioUrl>
)
