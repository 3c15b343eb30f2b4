/*
 * LinkUtils result for threads/newpm/<number> links; the number is kept as userId.
 */
package io.ralravio.utils.link

class UserIdLink(link: String, val userId: Int = 0) : LinkType(link)
