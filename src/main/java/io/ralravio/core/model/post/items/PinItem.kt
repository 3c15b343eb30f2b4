package io.ralravio.core.model.post.items

import io.ralravio.core.model.post.Post

/**
 * [pinnedPost] is post that associated with given pin
 * [isManageable] is whether the pin can be managed
 */
data class PinItem(
   val userName:String,
   val avatarUrl:String,
   val pinnedPost:Post,
   val isManageable:Boolean = false
)
