/*
 * Carries a Folding as an item with no Post, keeping PostItem's default inThreadNumber.
 */
package io.ralravio.data.post.domain.items

import io.ralravio.data.post.domain.Folding

data class PostFoldingItem(
    val folding: Folding
) : PostItem()
