/*
 * Forwards every edit of the search query to the fragment's presenter as a string, then asks the
 * fragment to reveal the results area.
 */
package io.ralravio.ui.chatssearch

import android.text.Editable
import android.text.TextWatcher

// search query text watcher
class ChatsSearchTextWatcher(
    private val fragment: ChatsSearchFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.presenter.onTextChange(s.toString())
        // Called on every change, after the presenter has already received the new text.
        fragment.showResultsAreaIfHidden()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
