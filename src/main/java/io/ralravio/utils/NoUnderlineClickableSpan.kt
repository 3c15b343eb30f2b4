package io.ralravio.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

data class NoUnderlineClickableSpan(
    val value: Any,
    private val onClick: (value: Any) -> Unit,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Drops the widget's queued click and long-press events so one tap runs only this handler.
        widget.cancelPendingInputEvents()
        onClick.invoke(value)
    }

    // Intentionally leaves the paint untouched so the link is not underlined
    override fun updateDrawState(ds: TextPaint) {
    }
}
