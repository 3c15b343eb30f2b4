/*
 * Activity and View extensions that find the content and window roots, estimate whether the soft
 * keyboard is showing, and show or hide it. The visibility check compares the window height with
 * the visible display frame. Hiding goes through the focused view when there is one.
 */
package io.ralravio.core.presentation.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

/**
 * A hidden area must exceed 15% of the root height before it counts as a keyboard.
 */
private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15

val Activity.activityRoot: View
    get() = contentRoot.rootView

val Activity.contentRoot: ViewGroup
    get() = findViewById(android.R.id.content)

fun Activity.isKeyboardVisible(): Boolean {
    val visibleBounds = Rect()
    val rootView = activityRoot
    rootView.getWindowVisibleDisplayFrame(visibleBounds)
    val contentViewLocation = IntArray(2)
    contentRoot.getLocationOnScreen(contentViewLocation)
    // This is the content view's top edge on screen, subtracted so that space above the content is
    // not counted as hidden.
    val bottomY = contentViewLocation[1]

    val rootViewHeight = rootView.rootView.height
    // Example: root 2000 px, visible frame 1100 px, content top 100 px gives 800 px hidden, which
    // is above 300 px, so the keyboard counts as visible.
    val hiddenViewHeight = rootViewHeight - visibleBounds.height() - bottomY

    return hiddenViewHeight > rootViewHeight * KEYBOARD_MIN_HEIGHT_RATIO
}

/**
 * With no focused view, a new view on this activity is used so the hide call still runs.
 */
fun Activity.hideKeyboard() {
    (currentFocus ?: View(this)).hideKeyboard()
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    try {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Returns early when the input method manager reports that no view is active.
        if (!imm.isActive) return
        imm.hideSoftInputFromWindow(windowToken, 0)
    } catch (ignored: Exception) {
        // Failing to hide the keyboard is not critical
    }
}
