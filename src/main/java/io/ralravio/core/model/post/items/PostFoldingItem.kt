/*
 * Wraps a folding value as a post item numbered zero.
 */
package io.ralravio.core.model.post.items

import io.ralravio.core.model.post.Folding

data class PostFoldingItem(
    val folding: Folding
) : PostItem()
