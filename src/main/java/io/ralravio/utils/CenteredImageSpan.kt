/*
 * An image span that scales its drawable to the text line height, keeping its aspect ratio, and
 * draws it centred vertically. getSize sets the drawable bounds and the line metrics. draw reads
 * those bounds, so it relies on getSize having run first.
 */
package io.ralravio.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class CenteredImageSpan(context: Context, drawableRes: Int) : ImageSpan(context, drawableRes) {

    private var drawableRef: WeakReference<Drawable>? = null

    /**
     * Reuses the drawable while the weak reference still holds it; otherwise it fetches the
     * drawable again and caches it.
     */
    private fun getCachedDrawable(): Drawable =
        drawableRef?.get() ?: drawable.also { drawableRef = WeakReference(it) }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = getCachedDrawable()
        val intrinsicW = drawable.intrinsicWidth
        val intrinsicH = drawable.intrinsicHeight
        val fmPaint = paint.fontMetricsInt
        val totalH = fmPaint.descent - fmPaint.ascent
        // Scale the drawable to the line height, keeping its aspect ratio
        val w = (intrinsicW * (totalH.toFloat() / intrinsicH)).toInt()

        drawable.setBounds(0, 0, w, totalH)

        fm?.let {
            // Uses the unscaled height. For example, totalH 30 and intrinsicH 20 add 5 pixels
            // above and below; a taller image gives a negative value that is clamped to 0.
            val whitespace = ((totalH - intrinsicH) / 2).coerceAtLeast(0)
            it.ascent = fmPaint.ascent - whitespace
            it.descent = fmPaint.descent + whitespace
            it.top = it.ascent
            it.bottom = it.descent
        }

        return w
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = getCachedDrawable()
        val fmPaint = paint.fontMetricsInt
        val totalH = fmPaint.descent - fmPaint.ascent
        val imageH = drawable.bounds.height()
        // Moves from the baseline up to the ascent, then adds half the spare height. When the
        // bounds match totalH, that spare height is zero.
        val centerY = y + fmPaint.ascent + (totalH - imageH) / 2

        canvas.save()
        canvas.translate(x, centerY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
