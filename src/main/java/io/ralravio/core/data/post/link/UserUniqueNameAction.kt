package io.ralravio.core.data.post.link

/**
 * Target for a threads/new-pm/ link, holding the word-character name from it.
 */
class UserUniqueNameAction(val uniqueName: String = "") : ClickableAction()
