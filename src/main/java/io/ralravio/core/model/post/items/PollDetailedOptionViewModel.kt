/*
 * Poll option row with name, percentage, vote count, hide-button flag and an untyped users list.
 */
package io.ralravio.core.model.post.items

data class PollDetailedOptionViewModel(
    val id:Int,
    val name:String,
    val percentage:Int,
    val countVoted:Int,
    val showHideButton:Boolean,
    val users:List<Any>
)
