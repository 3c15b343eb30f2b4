/*
 * Provides resource lookup shortcuts for fragments, views and contexts. The nullable-receiver and
 * Fragment variants fall back to 0, 0f or null when the fragment is null or has no context. The
 * View and non-null Context variants call the resources directly, so a missing resource throws.
 */
package io.ralravio.core.presentation.bindings

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

/**
 * Returns the rounded integer pixel size, so a dimension of 10.4px gives 10; it returns 0 if the
 * fragment is null or detached.
 */
fun Fragment?.dimenPx(@DimenRes resId: Int): Int {
    return this?.context?.resources?.getDimensionPixelSize(resId) ?: 0
}

/**
 * Returns the unrounded float value, so the same 10.4px dimension gives 10.4f; it returns 0f
 * without a context.
 */
fun Fragment?.dimen(@DimenRes resId: Int): Float {
    return this?.context?.resources?.getDimension(resId) ?: 0f
}

fun View.dimen(@DimenRes resId: Int): Float {
    return resources.getDimension(resId)
}

fun View.dimenPx(@DimenRes resId: Int): Int = this.resources.getDimensionPixelSize(resId)

fun View.color(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

fun View.drawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

fun Context.dimen(@DimenRes resId: Int): Float {
    return resources.getDimension(resId)
}

fun Context.dimenPx(@DimenRes resId: Int) = resources.getDimensionPixelSize(resId)

fun Context.color(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

/**
 * A null resId returns null without any lookup.
 */
fun Context.drawable(@DrawableRes resId: Int?): Drawable? = resId?.let { ContextCompat.getDrawable(this, it) }

fun View.getString(@StringRes resId: Int): String = context.getString(resId)

fun View.getString(@StringRes resId: Int, vararg formatArgs: Any): String =
    context.getString(resId, *formatArgs)

/**
 * Returns 0 when the fragment has no context, which reads as fully transparent when used as a
 * ColorInt.
 */
@ColorInt
fun Fragment.color(@ColorRes resId: Int) = context?.color(resId) ?: 0

fun Fragment.drawable(@DrawableRes resId: Int): Drawable? {
    // Resources.ID_NULL is short-circuited to null instead of being looked up.
    return if (resId == Resources.ID_NULL) {
        null
    } else {
        context?.drawable(resId)
    }
}

/**
 * Returns null when the fragment has no context.
 */
fun Fragment.font(@FontRes resId: Int) = context?.font(resId)

fun View.font(@FontRes resId: Int) = context.font(resId)

fun Context.font(@FontRes resId: Int) = ResourcesCompat.getFont(this, resId)

/**
 * The value comes from the resources' display metrics, and a null context gives 0; screenHeight
 * below works the same way with heightPixels.
 */
val Context?.screenWidth: Int
    get() = this?.resources?.displayMetrics?.widthPixels ?: 0

val Context?.screenHeight: Int
    get() = this?.resources?.displayMetrics?.heightPixels ?: 0
