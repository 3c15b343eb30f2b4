// The project's stand-in for the messenger's server (not the real one): polls (a post carrying a vote) and
// voting on them.
package stubserver

/** A poll of a post (Post.vote): its options in order, numbered from 1, each with the ids of its voters. */
class Vote(val uid: String, val question: String, val multiple: Boolean, val anonymous: Boolean, texts: List<String>) {
    val options = texts.map { it to mutableListOf<Int>() }

    fun json(chatId: Int, authorId: Int) = obj(
        "vote_uid" to uid, "question" to question, "mode" to if (multiple) "more" else "one", "anonymous" to anonymous,
        "chat_id" to chatId, "user_id" to authorId,
        "options" to options.mapIndexed { i, (text, voters) -> obj("id" to i + 1, "text" to text, "count" to voters.size, "vote_users" to voters) },
        "total_answer" to options.sumOf { it.second.size }, "total_user" to options.flatMap { it.second }.distinct().size,
    )
}

object ApiPolls {
    fun install(r: Router) {
        r.post("msg/vote", h = ::create)
        r.put("msg/vote/{voteUid}", h = ::vote)
    }

    /** msg/vote {chat_id, question, options, mode (one|more), anonymous}: a new post in the chat holding the poll. */
    private fun create(c: Call): Any {
        val me = c.user.id
        val chat = c.state.memberChat(c.int("chat_id") ?: fail(400, "value_error.missing", "chat_id needed", field = "chat_id"), me)
        if (chat.readOnly && me !in chat.admins) fail(403, "read_only", "Only admins post in this chat")
        val question = c.str("question")?.trim() ?: ""
        if (question.isEmpty()) fail(400, "value_error.any_str.min_length", "A poll needs a question", field = "question")
        val options = c.body.getAsJsonArray("options")?.map { it.asString.trim() } ?: listOf()
        if (options.size < 2) fail(400, "value_error.list.min_items", "A poll needs two options", field = "options")
        if (options.any { it.isEmpty() }) fail(400, "value_error.any_str.min_length", "Options need text", field = "options")
        if (options.toSet().size < options.size) fail(400, "value_error.duplicate", "Options must differ", field = "options")
        val mode = c.str("mode")
        if (mode != "one" && mode != "more") fail(400, "value_error.const", "mode is one or more", field = "mode")
        val post = ApiPosts.newPost(c, chat, question, Codec.hex(16))
        post.vote = Vote(Codec.hex(16), question, mode == "more", c.body["anonymous"]?.asBoolean ?: false, options)
        return obj("chat_id" to chat.id, "post_no" to post.no, "vote_uid" to post.vote!!.uid)
    }

    /**
     * msg/vote/{voteUid} {variants}: the user's choice replaces their earlier one; no variants takes the vote back.
     * A single-choice poll takes one variant. Members see the post change.
     */
    private fun vote(c: Call): Any {
        val me = c.user.id
        val uid = c.vars.getValue("voteUid")
        val post = c.state.chats.values.filter { it.readable(c.state, me) }.flatMap { it.posts }.firstOrNull { it.vote?.uid == uid }
            ?: fail(404, "not_found", "No such poll")
        val vote = post.vote!!
        val chosen = c.body.getAsJsonArray("variants")?.map { it.asInt }?.distinct() ?: listOf()
        if (chosen.any { it !in 1..vote.options.size }) fail(400, "value_error", "No such option", field = "variants")
        if (!vote.multiple && chosen.size > 1) fail(400, "value_error", "One option only", field = "variants")
        vote.options.forEachIndexed { i, (_, voters) -> voters.remove(me); if (i + 1 in chosen) voters += me }
        post.ver++
        val chat = c.state.chats.getValue(post.chatId)
        c.state.hub.pushAll(chat.members.keys, "post_edit") { obj("thread_id" to chat.id, "in_thread_no" to post.no) }
        return ok()
    }
}
