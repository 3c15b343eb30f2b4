/*
 * Shifts text vertically by a fraction of the font's ascent plus descent, in both measure and draw
 * so layout and rendering agree.
 */
package io.ralravio.core.designsystem.text

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CenterVerticalSpan(val value: Float) : MetricAffectingSpan() {

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.baselineShift += getBaselineShift(textPaint)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.baselineShift += getBaselineShift(textPaint)
    }

    private fun getBaselineShift(tp: TextPaint): Int {
        // Ascent is negative: ascent -30, descent 8, value 2 gives -22/2 = -11, raising text 11
        // px.
        return ((tp.ascent() + tp.descent()) / value).toInt()
    }
}
