/*
 * Link target for sharing a plain text string with others.
 */
package io.ralravio.utils

class ShareTextLink(
    val text: String
) : AppLink()
