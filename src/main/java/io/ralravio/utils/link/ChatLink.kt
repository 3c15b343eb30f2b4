/*
 * LinkUtils result for a threads/<number> link, keeping that number as chatId.
 */
package io.ralravio.utils.link

class ChatLink(link: String, val chatId: Int) : LinkType(link)
