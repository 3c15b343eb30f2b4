/*
 * Blocking contract that turns an icon URL into a Bitmap or throws.
 */
package io.ralravio.core.data.icon

import android.graphics.Bitmap
import java.util.concurrent.ExecutionException

interface IconLoader {
    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadIcon(iconUrl: String): Bitmap
}
