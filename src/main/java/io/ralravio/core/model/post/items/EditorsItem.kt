/*
 * Sealed base for editor rows; its id defaults to zero.
 */
package io.ralravio.core.model.post.items

sealed class EditorsItem(val id:Int = 0)
