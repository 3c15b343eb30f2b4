/*
 * Sets a text view's compound drawables from optional resource IDs and uses each drawable's
 * intrinsic size for its bounds.
 */
package io.ralravio.core.extension

import android.widget.TextView
import androidx.annotation.DrawableRes

import io.ralravio.core.presentation.bindings.drawable

fun TextView.setCompoundDrawablesIntrinsic(
    @DrawableRes leftDrawableRes: Int? = null,
    @DrawableRes topDrawableRes: Int? = null,
    @DrawableRes rightDrawableRes: Int? = null,
    @DrawableRes bottomDrawableRes: Int? = null
) {
    // A null ID leaves that side with no drawable.
    val left = leftDrawableRes?.let { drawable(it) }
    val top = topDrawableRes?.let { drawable(it) }
    val right = rightDrawableRes?.let { drawable(it) }
    val bottom = bottomDrawableRes?.let { drawable(it) }
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}
