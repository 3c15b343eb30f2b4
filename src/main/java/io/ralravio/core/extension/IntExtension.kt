/*
 * Scales by screen density and truncates: 10 dp at density 2.75 gives 27.
 */
package io.ralravio.core.extension

import android.content.Context

fun Int.dpToPx(context: Context): Int {
    return (this * context.resources.displayMetrics.density).toInt()
}
