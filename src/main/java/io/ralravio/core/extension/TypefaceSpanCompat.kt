/*
 * `TypefaceSpanCompat` is a span that forces a given `Typeface` onto the paint during both drawing
 * and measuring. It fakes any bold or italic style that the old paint typeface had but the new one
 * lacks.
 */
package io.ralravio.core.extension

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class TypefaceSpanCompat(
    private val newType: Typeface,
    family: String = DEFAULT_FONT_FAMILY
) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    // Styles the new typeface lacks are faked on the paint
    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // Gives the styles the old typeface had and the new one lacks. For example, BOLD_ITALIC
        // (3) and not BOLD (1) gives ITALIC (2), so only a skew is applied.
        val fakeStyle = oldStyle and tf.style.inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = SKEW_FOR_ITALIC
        }
        paint.typeface = tf
    }

    companion object {
        const val DEFAULT_FONT_FAMILY = "sans-serif"
        const val SKEW_FOR_ITALIC = -0.25f
    }
}
