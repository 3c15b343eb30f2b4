// The project's stand-in for the messenger's server (not the real one): actions on a post (reactions,
// bookmarks, pins, who read it) and the post search.
package stubserver

import com.google.gson.JsonObject

object ApiPostActions {
    /** How many posts a chat may have pinned; one more is refused with the "limit" code. */
    const val PIN_LIMIT = 3

    fun install(r: Router) {
        r.get("msg/post/{chatId}/{postNo}/reaction", h = ::reactions)
        r.post("msg/post/{chatId}/{postNo}/reaction", h = ::react)
        r.get("msg/bookmarks", h = ::bookmarks)
        r.post("msg/bookmarks/{chatId}/{postNo}") { c -> bookmark(c, add = true) }
        r.delete("msg/bookmarks/{chatId}/{postNo}") { c -> bookmark(c, add = false) }
        r.post("core/chat/{chatId}/pin/{postNo}") { c -> pin(c, add = true) }
        r.delete("core/chat/{chatId}/pin/{postNo}") { c -> pin(c, add = false) }
        r.get("activity/who-read", h = ::whoRead)
        r.get("posts/search", h = ::search)
    }

    private fun post(c: Call, chatId: Int, postNo: Int): Post =
        c.state.chat(chatId, c.user.id).posts.getOrNull(postNo - 1)?.takeIf { it.text.isNotEmpty() }
            ?: fail(404, "not_found", "No such post")

    private fun post(c: Call) = post(c, c.id("chatId"), c.id("postNo"))

    private fun reactions(c: Call): Any {
        val post = post(c)
        return obj(
            "count_reaction" to post.reactions.values.groupingBy { it }.eachCount(),
            "my_reaction" to (post.reactions[c.user.id] ?: ""),
            "time_reaction" to post.reactions.map { (user, r) -> obj("reaction" to r, "time" to Codec.fmt(post.reactionTimes[user]), "user_id" to user) },
            "total" to post.reactions.size,
        )
    }

    /** One reaction per user: the same one again takes it back, another replaces it. Members see the post change. */
    private fun react(c: Call): Any {
        val post = post(c)
        val reaction = c.str("reaction")?.takeIf { it.isNotBlank() } ?: fail(400, "value_error.missing", "reaction needed", field = "reaction")
        if (post.reactions[c.user.id] == reaction) post.reactions.remove(c.user.id) else post.reactions[c.user.id] = reaction
        post.reactionTimes[c.user.id] = Codec.now()
        post.ver++
        val chat = c.state.chats.getValue(post.chatId)
        c.state.hub.pushAll(chat.members.keys, "post_edit") { obj("thread_id" to chat.id, "in_thread_no" to post.no) }
        return ok()
    }

    /** The user's bookmarks, newest first: of one chat (chat_id), or a page of all (page from 1, limit). */
    private fun bookmarks(c: Call): Any {
        val chatId = c.query["chat_id"]?.toIntOrNull()
        val all = (c.state.bookmarks[c.user.id] ?: linkedMapOf()).entries.reversed()
            .filter { (uid, _) -> chatId == null || uid.first == chatId }
        val page = c.query["page"]?.toIntOrNull() ?: 1
        val limit = c.query["limit"]?.toIntOrNull() ?: all.size.coerceAtLeast(1)
        val shown = if (chatId != null) all else all.drop((page - 1) * limit).take(limit)
        return obj("bookmarks" to shown.map { (uid, time) ->
            obj("time_created" to Codec.fmt(time), "chat_id" to uid.first, "post_no" to uid.second,
                "description" to (c.state.chats[uid.first]?.posts?.getOrNull(uid.second - 1)?.text ?: ""))
        })
    }

    private fun bookmark(c: Call, add: Boolean): Any {
        val post = post(c)
        val mine = c.state.bookmarks.getOrPut(c.user.id) { linkedMapOf() }
        val uid = post.chatId to post.no
        if (add) mine.putIfAbsent(uid, Codec.now()) else mine.remove(uid) ?: fail(404, "not_found", "No such bookmark")
        return ok()
    }

    /** Members pin in a writable chat, admins in a read-only one; at most [PIN_LIMIT] posts stay pinned. */
    private fun pin(c: Call, add: Boolean): Any {
        val me = c.user.id
        val chat = c.state.memberChat(c.id("chatId"), me)
        if (chat.readOnly && me !in chat.admins) fail(403, "read_only", "Only admins pin in this chat")
        val no = post(c).no
        if (add) {
            if (no in chat.pinned) return ok()
            if (chat.pinned.size >= PIN_LIMIT) fail(400, "limit", "At most $PIN_LIMIT pinned posts")
            chat.pinned += no
        } else if (!chat.pinned.remove(no)) fail(404, "not_found", "Post is not pinned")
        chat.timeEdited = Codec.now()
        c.state.hub.threadEdit(chat)
        return ok()
    }

    /** activity/who-read?thread_id&post_no: the other members whose read position reached the post, by id, with when. */
    private fun whoRead(c: Call): Any {
        val chatId = c.query["thread_id"]?.toIntOrNull() ?: fail(400, "value_error.missing", "thread_id needed", field = "thread_id")
        val post = post(c, chatId, c.query["post_no"]?.toIntOrNull() ?: 0)
        val chat = c.state.chats.getValue(chatId)
        return JsonObject().apply {
            chat.members.filter { (id, m) -> id != post.userId && m.lastRead >= post.no }
                .forEach { (id, m) -> addProperty(id.toString(), Codec.fmt(m.timeRead(post.no))) }
        }
    }

    /** posts/search?q&th_id|organization_id&page&limit: posts holding q (any case) in chats the user reads, newest first. */
    private fun search(c: Call): Any {
        val q = c.query["q"]?.trim() ?: ""
        if (q.isEmpty()) fail(400, "value_error.any_str.min_length", "Search needs text", field = "q")
        val chatId = c.query["th_id"]?.toIntOrNull()
        val orgId = c.query["organization_id"]?.toIntOrNull()
        val found = c.state.chats.values
            .filter { it.readable(c.state, c.user.id) && (chatId == null || it.id == chatId) && (orgId == null || it.orgId == orgId) }
            .flatMap { it.posts }.filter { it.text.contains(q, ignoreCase = true) }.sortedByDescending { it.timeCreated }
        val limit = c.query["limit"]?.toIntOrNull() ?: 50
        val page = c.query["page"]?.toIntOrNull() ?: 1
        return obj("count" to found.size, "posts" to found.drop((page - 1) * limit).take(limit).map { obj("thread_id" to it.chatId, "post_no" to it.no) })
    }
}
