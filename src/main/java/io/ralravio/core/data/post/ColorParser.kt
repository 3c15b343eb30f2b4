package io.ralravio.core.data.post

import android.graphics.Color

/**
 * Tag colours: a colour name ("red") or a hex code ("#ff0000", "#80ff0000") turned into an ARGB int.
 */
object ColorParser {
    private val hexColor = Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")

    fun isHexColor(text: String): Boolean = hexColor.matches(text)

    fun isNamedColor(name: String): Boolean =
        !name.startsWith("#") && try {
            Color.parseColor(name)
            true
        } catch (e: IllegalArgumentException) {
            false
        }

    fun parseColor(text: String): Int = Color.parseColor(text)
}
