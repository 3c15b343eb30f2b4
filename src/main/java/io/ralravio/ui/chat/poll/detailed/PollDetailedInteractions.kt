/*
 * Callbacks from the detailed poll rows, keyed by option id or user id.
 */
package io.ralravio.ui.chat.poll.detailed

interface PollDetailedInteractions {

    fun onShowMoreUsersClick(optionId: Int)

    fun onShowLessUsersClick(optionId: Int)

    fun onUserClick(userId: Int)
}
