// The project's stand-in for the messenger's server (not the real one): the rest of the chat screen's calls,
// bot buttons on posts.
package stubserver

object ApiChatMore {
    fun install(r: Router) {
        r.post("core/bot/action", h = ::botAction)
    }

    /**
     * core/bot/action {chat_id, post_no, action, params}: a member pressed a button of a post. The action must be
     * one of the post's bot_link pieces; the press is kept on the post for its bot.
     */
    private fun botAction(c: Call): Any {
        val chat = c.state.memberChat(c.int("chat_id") ?: fail(400, "value_error.missing", "chat_id needed", field = "chat_id"), c.user.id)
        val post = chat.posts.getOrNull((c.int("post_no") ?: 0) - 1) ?: fail(404, "not_found", "No such post")
        val action = c.str("action")
        if (post.parsed.none { it.asJsonObject["type"]?.asString == "bot_link" && it.asJsonObject["action"]?.asString == action })
            fail(400, "unknown_action", "The post has no such button", field = "action")
        post.botPresses += obj("user_id" to c.user.id, "action" to action, "params" to (c.body["params"] ?: obj()))
        return ok()
    }
}
