/*
 * Carries a Post with its reaction list and nine boolean flags in one immutable value.
 */
package io.ralravio.ui.chats

import io.ralravio.core.model.post.Post
import io.ralravio.core.model.reactions.ReactionItem

/**
 * Equality and copy cover all eleven properties.
 */
data class ContextMenuData(
    val post: Post,
    val postFromCurUser: Boolean,
    val bookmarked: Boolean,
    val isChatPm: Boolean,
    val curUserAdmin: Boolean,
    val isCurUserVoted: Boolean,
    val isPinned: Boolean,
    val isFileExistsLocally: Boolean,
    val isChatReadOnlyWithoutAdm: Boolean,
    val reactionsList: List<ReactionItem>,
    val isEditShared: Boolean
)
