package io.ralravio.core.data.post.link

/**
 * Target for a threads/newpm/ link, holding the numeric user id from it.
 */
class UserIdAction(val userId: Int = 0) : ClickableAction()
