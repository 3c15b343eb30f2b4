/*
 * Builds styled text from spans. The `Spannable` helpers style a given range, or the whole text,
 * and return the same object so calls can be chained. The `SpannableStringBuilder` helpers record
 * the length before running their lambda and attach one span over exactly the text that lambda
 * appended. The fonts and colours come from resource lookups done through the passed context.
 */
package io.ralravio.core.extension

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.StyleRes

import io.ralravio.core.presentation.bindings.color
import io.ralravio.core.presentation.bindings.font
import io.ralravio.utils.ClickableSpan
import io.ralravio.utils.WideQuoteSpan

/**
 * Returns null when no typeface is resolved for `resId`; otherwise it wraps that typeface in a new
 * `TypefaceSpanCompat`.
 */
fun Context.fontSpan(@FontRes resId: Int): TypefaceSpanCompat? {
    return (font(resId))?.span
}

/**
 * The default range covers the whole text, so passing no bounds styles every character; the
 * receiver itself is returned, typed as a `CharSequence`.
 */
fun Spannable.textAppearanceSpan(context: Context, @StyleRes resId: Int, start: Int = 0, end: Int = length): CharSequence {
    setSpan(TextAppearanceSpan(context, resId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun Spannable.colorSpan(@ColorInt color: Int): Spannable {
    setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun Spannable.typefaceSpan(context: Context, @FontRes resId: Int, start: Int = 0, end: Int = length): Spannable {
    setSpan(context.fontSpan(resId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun Spannable.strikeThroughSpan(): Spannable {
    setSpan(StrikethroughSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Each read makes a new span object, so separate texts never share one instance.
 */
val Typeface.span: TypefaceSpanCompat
    get() {
        return TypefaceSpanCompat(this)
    }

inline fun SpannableStringBuilder.quote(
    context: Context,
    @ColorRes color: Int,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val span = WideQuoteSpan(context.color(color))
    // Because `start` is taken before the lambda runs, text that already existed stays unstyled.
    // For example, "ab" plus "cd" appended in the lambda gives a span over 2..4. With
    // INCLUSIVE_EXCLUSIVE, later inserts at 2 grow the span, but inserts at 4 do not.
    val start = length
    builderAction()
    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

inline fun SpannableStringBuilder.color(
    context: Context,
    @ColorRes color: Int,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val span = ForegroundColorSpan(context.color(color))
    val start = length
    builderAction()
    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

inline fun SpannableStringBuilder.color(
    @ColorInt
    color: Int,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val span = ForegroundColorSpan(color)
    val start = length
    builderAction()
    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Despite its name, this only colours the appended text, the same way `color` does; it attaches no
 * click handling.
 */
inline fun SpannableStringBuilder.clickable(
    context: Context,
    @ColorRes color: Int,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val span = ForegroundColorSpan(context.color(color))
    val start = length
    builderAction()
    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * `onClick` has to be `noinline` because it is kept inside the `ClickableSpan` object instead of
 * being called here; `data` is handed back to it.
 */
inline fun SpannableStringBuilder.clickableSpan(
    data: Any, noinline onClick: (Any) -> Unit,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val span = ClickableSpan(data, onClick)
    val start = length
    builderAction()
    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * `size` scales the current text size, so 1.5f makes the appended text half again as large.
 */
inline fun SpannableStringBuilder.sizeSpan(
    size: Float,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val span = RelativeSizeSpan(size)
    val start = length
    builderAction()
    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
