/*
 * Extensions that let code holding a ViewBinding change its root's visibility and load strings,
 * dimensions, colours, integers, drawables and state-list animators through the root view's
 * context, so callers need no separate Context.
 */
package io.ralravio.core.presentation.bindings

import android.animation.AnimatorInflater
import android.animation.StateListAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.AnimatorRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

/**
 * Only the binding's root view changes visibility; child views keep their own settings.
 */
fun ViewBinding.visible() {
    root.visibility = View.VISIBLE
}

fun ViewBinding.invisible() {
    root.visibility = View.INVISIBLE
}

fun ViewBinding.gone() {
    root.visibility = View.GONE
}

/**
 * Every resource helper below resolves through this context, so results follow the root view's
 * theme and configuration.
 */
val ViewBinding.context: Context
    get() = root.context

fun ViewBinding.string(@StringRes res: Int): String {
    return context.getString(res)
}

/**
 * The args fill the format placeholders of the string resource, in order.
 */
fun ViewBinding.string(@StringRes res: Int, vararg args: Any): String {
    return context.getString(res, *args)
}

fun ViewBinding.dimen(@DimenRes res: Int): Float {
    return context.dimen(res)
}

fun ViewBinding.dimenPx(@DimenRes res: Int): Int {
    return context.dimenPx(res)
}

fun ViewBinding.color(@ColorRes res: Int): Int {
    return context.color(res)
}

/**
 * Inflates a fresh animator on each call.
 */
fun ViewBinding.stateListAnimator(@AnimatorRes res: Int): StateListAnimator {
    return AnimatorInflater.loadStateListAnimator(context, res)
}

fun ViewBinding.integer(@IntegerRes res: Int): Int {
    return context.resources.getInteger(res)
}

/**
 * The return type is nullable because ContextCompat.getDrawable is declared nullable.
 */
fun ViewBinding.drawable(@DrawableRes res: Int): Drawable? {
    return ContextCompat.getDrawable(context, res)
}
