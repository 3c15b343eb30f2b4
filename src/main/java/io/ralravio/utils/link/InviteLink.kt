/*
 * LinkUtils result for invite links; inviteKey is the word after "/i/", or empty.
 */
package io.ralravio.utils.link

class InviteLink(link: String, val inviteKey: String = "") : LinkType(link)
