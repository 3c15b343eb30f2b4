/*
 * Extends any ViewBinding with visibility switches on its root view and resource lookups through
 * the root's context, reusing the Context helpers for dimensions and colors.
 */
package io.ralravio.core.extension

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

fun ViewBinding.visible() {
    root.visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the root's layout space, while gone() removes it from layout.
 */
fun ViewBinding.invisible() {
    root.visibility = View.INVISIBLE
}

fun ViewBinding.gone() {
    root.visibility = View.GONE
}

/**
 * Every lookup below resolves through this context, so results follow the root view's context.
 */
val ViewBinding.context: Context
    get() = root.context

fun ViewBinding.string(@StringRes res: Int): String {
    return context.getString(res)
}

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

fun ViewBinding.stateListAnimator(@AnimatorRes res: Int): StateListAnimator {
    // Loads a new StateListAnimator from XML on every call.
    return AnimatorInflater.loadStateListAnimator(context, res)
}

fun ViewBinding.integer(@IntegerRes res: Int): Int {
    // Throws if res is not an integer resource.
    return context.resources.getInteger(res)
}

fun ViewBinding.drawable(@DrawableRes res: Int): Drawable? {
    return ContextCompat.getDrawable(context, res)
}
