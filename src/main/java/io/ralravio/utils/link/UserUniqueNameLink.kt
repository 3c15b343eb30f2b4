/*
 * LinkUtils result for threads/new-pm/<name> links; uniqueName holds the word characters after it.
 */
package io.ralravio.utils.link

class UserUniqueNameLink(link: String, val uniqueName: String = "") : LinkType(link)
