/*
 * Extension helpers for views. They cover visibility toggles, inflation, resolving theme colors, a
 * ripple background, a height animator and a scroll listener that shows or hides a floating
 * button. Each helper acts directly on its receiver.
 */
package io.ralravio.core.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.reflect.cast

/**
 * The parent supplies layout params; the view is attached only when attachToRoot is true.
 */
fun ViewGroup.inflate(
    @LayoutRes layoutRes: Int,
    attachToRoot: Boolean = false
): View = LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun View.visible(visible: Boolean) {
    // false means GONE, which frees the space; invisible() keeps the space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun TextView.showTextOrHide(text: String?) {
    setText(text)
    // Null or blank text hides the view; for example "  " is set and then hidden.
    visible(!text.isNullOrBlank())
}

/**
 * The attribute may point to a color resource (nonzero resourceId) or hold a literal color in
 * data. If resolution fails nothing is written, so the new TypedValue's data is returned.
 */
fun Context.getColorResCompat(@AttrRes id: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(id, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

fun View.visibleIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

fun View.visible() {
    visibleIf(true)
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibleIf(false)
}

/**
 * Only VISIBLE counts; INVISIBLE and GONE both give false.
 */
fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.addRipple() {
    with(TypedValue()) {
        // Resolves the platform selectableItemBackground against the view's theme and replaces any
        // current background with it.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
        setBackgroundResource(resourceId)
    }
}

fun View.getHeightAnimator(
    startHeight: Int,
    endHeight: Int,
    duration: Long = 250,
    endAnimation: (() -> Unit)? = null
): ValueAnimator {
    // Returned unstarted. Each frame makes the view visible and writes the height, so 0 to 200
    // over 250 ms grows the view from collapsed. endAnimation also runs after a cancel, because
    // cancelling ends the animation.
    return ValueAnimator.ofInt(startHeight, endHeight).apply {
        this.duration = duration
        startDelay = 0

        addUpdateListener {
            this@getHeightAnimator.visible(true)
            val value = it.animatedValue as Int
            val lParams = this@getHeightAnimator.layoutParams
            // layoutParams must already exist, which needs a parent; assigning them back makes the
            // view lay out again.
            lParams.height = value
            this@getHeightAnimator.layoutParams = lParams
        }

        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                endAnimation?.invoke()
            }
        })
    }
}

fun RecyclerView.attachToFab(fab: FloatingActionButton) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The cast throws unless the layout manager is a LinearLayoutManager.
            val layoutManager = LinearLayoutManager::class.cast(recyclerView.layoutManager)
            // Child 0 is the first attached view, not necessarily adapter item 0; an empty list
            // does nothing.
            val firstChild = layoutManager.getChildAt(0) ?: return

            // While adapter item 0 is the first attached child, the button stays hidden in either
            // scroll direction.
            if (layoutManager.getPosition(firstChild) < 1) {
                fab.hide()
                return
            }

            when {
                // Applied per scroll event: dy 20 shows the button, -20 hides it, anything from
                // -15 to 15 leaves it as is.
                dy > CHAT_VERTICAL_OFFSET_DELAY -> fab.show()
                dy < -CHAT_VERTICAL_OFFSET_DELAY -> fab.hide()
            }
        }
    })
}

/**
 * Threshold in pixels for dy in a single scroll callback.
 */
const val CHAT_VERTICAL_OFFSET_DELAY = 15
