/*
 * Serializable snapshot of a chat id, its pinned entries and whether the current user is admin.
 */
package io.ralravio.ui.pins

import java.io.Serializable

data class PinsBundle(
    val isCurUserAdmin: Boolean,
    val chatId: Int,
    val pinned: List<Int>
):Serializable
