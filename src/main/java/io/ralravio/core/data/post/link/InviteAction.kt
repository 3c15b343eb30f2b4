/*
 * Invite link target; inviteKey is empty when no key could be parsed.
 */
package io.ralravio.core.data.post.link

class InviteAction(val inviteKey: String = "") : ClickableAction()
