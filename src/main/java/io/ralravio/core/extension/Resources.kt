/*
 * Resolves dimensions, colors, drawables, strings and fonts from Fragment, View and Context
 * receivers; Fragment versions fall back to 0 or null when no context is attached, and most others
 * delegate to Context or ContextCompat.
 */
package io.ralravio.core.extension

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

/**
 * A null fragment or a detached one with null context yields 0 instead of throwing.
 */
fun Fragment?.dimenPx(@DimenRes resId: Int): Int {
    return this?.context?.resources?.getDimensionPixelSize(resId) ?: 0
}

fun Fragment?.dimen(@DimenRes resId: Int): Float {
    return this?.context?.resources?.getDimension(resId) ?: 0f
}

/**
 * View variants use the view's own context and never return a fallback.
 */
fun View.dimen(@DimenRes resId: Int): Float {
    return resources.getDimension(resId)
}

fun View.dimenPx(@DimenRes resId: Int): Int {
    return resources.getDimensionPixelSize(resId)
}

fun View.color(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(context, resId)
}

fun View.drawable(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(context, resId)
}

fun Context.dimen(@DimenRes resId: Int): Float {
    return resources.getDimension(resId)
}

fun Context.dimenPx(@DimenRes resId: Int): Int {
    return resources.getDimensionPixelSize(resId)
}

fun Context.color(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

/**
 * A null id returns null without touching resources.
 */
fun Context.drawable(@DrawableRes resId: Int?): Drawable? {
    return resId?.let { ContextCompat.getDrawable(this, it) }
}

fun View.getString(@StringRes resId: Int): String {
    return context.getString(resId)
}

fun View.getString(@StringRes resId: Int, vararg formatArgs: Any): String {
    return context.getString(resId, *formatArgs)
}

/**
 * Returns 0 when detached, which as a color int is fully transparent.
 */
fun Fragment.color(@ColorRes resId: Int): Int {
    val ctx = context
    return if (ctx != null) {
        ContextCompat.getColor(ctx, resId)
    } else {
        0
    }
}

fun Fragment.drawable(@DrawableRes resId: Int): Drawable? {
    // Id 0 is treated as no drawable and returns null before any lookup.
    if (resId == 0) return null

    val ctx = context
    return if (ctx != null) {
        ContextCompat.getDrawable(ctx, resId)
    } else {
        null
    }
}

fun Fragment.font(@FontRes resId: Int): Typeface? {
    // Detached fragments give null; otherwise this defers to Context.font.
    return context?.font(resId)
}

fun View.font(@FontRes resId: Int): Typeface? {
    return context.font(resId)
}

fun Context.font(@FontRes resId: Int): Typeface? {
    return ResourcesCompat.getFont(this, resId)
}

val Context?.screenWidth: Int
    get() {
        // A null context yields 0 rather than throwing, so callers must treat 0 as unknown.
        return this?.resources?.displayMetrics?.widthPixels ?: 0
    }

val Context?.screenHeight: Int
    get() {
        return this?.resources?.displayMetrics?.heightPixels ?: 0
    }
