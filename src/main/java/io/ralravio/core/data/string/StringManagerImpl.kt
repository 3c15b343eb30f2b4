package io.ralravio.core.data.string

import androidx.core.text.HtmlCompat
import javax.inject.Inject

class StringManagerImpl @Inject constructor() : StringManager {

    /**
     * Entities are decoded and tags dropped, so "a &amp; b" gives "a & b".
     */
    override fun disableEscaping(text: String): String {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    }

}
