/*
 * Text watcher for the message field. Only onTextChanged reacts: it wraps each change in an
 * OnTextChangedBinding and runs it through the fragment's onBinding, which sends it to the
 * presenter.
 */
package io.ralravio.ui.chat

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(private val fragment: ChatFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // we don't need react
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        fragment.onBinding(OnTextChangedBinding(fragment, s))
    }

    override fun afterTextChanged(s: Editable) {
        // we don't need react
    }
}
