package io.ralravio.core.model.post.items

/**
 * avatar is a plain String here, unlike the RalravioUrl used in EditorsUserItem.
 */
data class PollDetailedUserViewModel(
    val id:Int,
    val name:String,
    val avatar:String,
    val showSeparator:Boolean
)
