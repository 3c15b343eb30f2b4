/*
 * Process-wide slot for the last chosen paragraph, null until a pick.
 */
package io.ralravio.ui.chooseparagraph

object ParagraphHolder {

    var paragraphText: String? = null
}
