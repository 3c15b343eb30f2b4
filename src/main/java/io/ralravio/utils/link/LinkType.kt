/*
 * Sealed root of the link kinds; the link text is accepted but not kept as a property.
 */
package io.ralravio.utils.link

sealed class LinkType(
    link: String
)
