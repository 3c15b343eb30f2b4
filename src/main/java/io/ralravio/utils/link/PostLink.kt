package io.ralravio.utils.link

/**
 * @param chatId id of a chat
 * @param postNo post number
 */
class PostLink(link: String, val chatId: Int = 0, val postNo: Int = 0) : LinkType(link)
