/*
 * Serializable argument carrying the post text to split into paragraphs.
 */
package io.ralravio.ui.chooseparagraph

import java.io.Serializable

data class ChooseParagraphBundle(
    val postText: String
) : Serializable
