/*
 * Editor row holding only a count; it keeps the default id of zero.
 */
package io.ralravio.core.model.post.items

data class EditorsShowMoreCountItem(val count:Int):EditorsItem()
