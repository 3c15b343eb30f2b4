package io.ralravio.utils

import android.content.Context

import kotlin.math.roundToInt

object Utils {
    private const val MAX = 100.0f
    private const val MIN = 0

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param context Context to get resources and device specific display metrics
     * @param px      A value in px (pixels) unit. Which we need to convert into dp
     * @return A float value to represent dp equivalent to px value
     */
    fun dpFromPx(context: Context, px: Int): Float {
        // Example: 48 px at density 2.0 gives 24.0 dp.
        return px / context.resources.displayMetrics.density
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param context Context to get resources and device specific display metrics
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return An int value to represent px equivalent to dp, truncated towards zero
     */
    fun pxFromDp(context: Context, dp: Float): Int {
        // Example: 10.7 dp at density 1.5 gives 16.05, truncated to 16 px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Rounds to the nearest whole percent: part 1 of total 3 gives 33. The result is not clamped,
     * so a part above total gives more than 100.
     */
    fun getPercentage(total: Int, part: Int): Int {
        return when (total) {
            // A zero total yields 0 instead of dividing by zero.
            0 -> MIN
            else -> ((part.toFloat() / total) * MAX).roundToInt()
        }
    }
}
