/*
 * Pairs a pinned post with a user name and avatar URL; isManageable is false unless a caller
 * passes true.
 */
package io.ralravio.data.post.domain.items

import io.ralravio.data.post.domain.Post

data class PinItem(
    val userName: String,
    val avatarUrl: String,
    val pinnedPost: Post,
    val isManageable: Boolean = false,
)
