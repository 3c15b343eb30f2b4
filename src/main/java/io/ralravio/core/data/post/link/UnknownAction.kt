package io.ralravio.core.data.post.link

/**
 * Returned by getLinkAction when no link kind both matches and parses.
 */
class UnknownAction : ClickableAction()
