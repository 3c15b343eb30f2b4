/*
 * Parses the text as legacy-mode HTML through HtmlCompat and returns only its plain characters.
 */
package io.ralravio.core.utils

import androidx.core.text.HtmlCompat

class StringManagerImpl : StringManager {
    override fun disableEscaping(text: String): String {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    }
}
