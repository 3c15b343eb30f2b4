/*
 * Keeps one post number per chat number in memory, time-stamped on each set. A later set
 * overwrites the entry and restarts the clock; a read more than one hour after the set drops the
 * entry and returns null.
 */
package io.ralravio.core.data.chatselection

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ChatSelectionHolder @Inject constructor(

) {

    private val selections = mutableMapOf<Int, ChatSelection>()

    fun setSelection(chatNo: Int, postNo: Int) {
        val selection = ChatSelection(
            postNo,
            System.currentTimeMillis()
        )
        selections[chatNo] = selection
    }

    fun removeSelection(chatNo: Int) {
        selections.remove(chatNo)
    }

    fun getSelection(chatNo: Int): Int? {
        val selection = selections[chatNo]
        // An entry exactly one hour old is still returned, because the check is strictly greater
        // than.
        return if (selection == null || System.currentTimeMillis() - selection.added > EXPIRATION_TIME) {
            selections.remove(chatNo)
            null
        } else {
            selection.postNo
        }
    }

    companion object {
        private val EXPIRATION_TIME = TimeUnit.HOURS.toMillis(1)
    }

}
