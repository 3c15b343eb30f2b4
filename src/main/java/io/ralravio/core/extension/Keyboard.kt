/*
 * Guesses keyboard visibility by comparing the window's visible frame with the root view height,
 * and hides the keyboard via the focused view.
 */
package io.ralravio.core.extension

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15

val Activity.contentRoot: ViewGroup
    get() = findViewById(android.R.id.content)

val Activity.activityRoot: View
    get() = contentRoot.rootView

fun Activity.isKeyboardVisible(): Boolean {
    val r = Rect()

    // r will be populated with the coordinates of your view that area still visible.
    activityRoot.getWindowVisibleDisplayFrame(r)

    var app = IntArray(2)
    contentRoot.getLocationOnScreen(app)

    // E.g. root 2000, visible 1100 and content top 100 give 800, above the 300 threshold.
    val heightDiff: Int = activityRoot.rootView.height - r.height() - app[1]

    return heightDiff > activityRoot.rootView.height * KEYBOARD_MIN_HEIGHT_RATIO
}

fun Activity.hideKeyboard() {
    // A fresh View stands in when nothing has focus.
    hideKeyboard(currentFocus ?: View(this))
}
