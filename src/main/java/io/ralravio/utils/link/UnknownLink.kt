/*
 * LinkUtils fallback when no check yields a usable key or id.
 */
package io.ralravio.utils.link

class UnknownLink(link: String) : LinkType(link)
