/*
 * Closed base of the post items; the number defaults to zero when a subclass omits it.
 */
package io.ralravio.core.model.post.items

sealed class PostItem(val inThreadNumber: Int = 0)
