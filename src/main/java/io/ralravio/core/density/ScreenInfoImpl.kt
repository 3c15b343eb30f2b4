/*
 * Turns the system display's physical width into a line length at a fixed number of characters per
 * inch.
 */
package io.ralravio.core.density

import android.content.res.Resources
import javax.inject.Inject

class ScreenInfoImpl @Inject constructor() :
    ScreenInfo {

    /**
     * E.g. 1080 px at 420 xdpi gives 1080*17/420 ≈ 43.7, truncated to 43.
     */
    override val breakLineLength: Int
        get() = (Resources.getSystem().displayMetrics.widthPixels * KOEF / Resources.getSystem().displayMetrics.xdpi).toInt()

    companion object {
        private const val KOEF = 17
    }
}
