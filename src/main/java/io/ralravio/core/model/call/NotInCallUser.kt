/*
 * User CallListItem that has secondsRemaining in place of the media, hand and speaking flags.
 */
package io.ralravio.core.model.call

data class NotInCallUser(
    val avatar: String,
    val id: Int,
    val name: String,
    val uniqueName: String,
    val secondsRemaining: Int,
    val isFirst: Boolean,
    val isLast: Boolean
) : CallListItem()
