/*
 * A span that passes its stored value to a callback when tapped.
 */
package io.ralravio.utils

import android.view.View

class ClickableSpan(val value: Any, val onClick: (Any) -> Unit) : android.text.style.ClickableSpan() {

    override fun onClick(widget: View) {
        widget.cancelPendingInputEvents()
        onClick.invoke(value)
    }
}
