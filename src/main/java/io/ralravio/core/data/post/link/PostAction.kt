package io.ralravio.core.data.post.link

/**
 * Post link target; postNo is 0 when the link has no post number.
 */
class PostAction(val chatId: Int = 0, val postNo: Int = 0) : ClickableAction()
