/*
 * Resolves a color attribute against the context's theme and returns the resulting color int.
 */
@file:JvmName("UtilsKt")

package io.ralravio.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): Int {
    // The supplied TypedValue is overwritten; its data field becomes the color.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}
