package io.ralravio.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import androidx.annotation.ColorInt

/**
 * A quote mark like QuoteSpan's, with a wider stripe and gap: a bar in [color] at the leading edge
 * of every line of the span.
 */
class WideQuoteSpan(@ColorInt private val color: Int) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = STRIPE_WIDTH + GAP_WIDTH

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        val style = p.style
        val paintColor = p.color
        p.style = Paint.Style.FILL
        p.color = color
        c.drawRect(x.toFloat(), top.toFloat(), (x + dir * STRIPE_WIDTH).toFloat(), bottom.toFloat(), p)
        p.style = style
        p.color = paintColor
    }

    private companion object {
        const val STRIPE_WIDTH = 6
        const val GAP_WIDTH = 24
    }
}
