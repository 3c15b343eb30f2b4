// The project's stand-in for the messenger's server (not the real one): posts (fetch, version sync, send, edit,
// delete) and read positions.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ApiPosts {
    /** How far back msg/post/{chatId}/sync reports edited posts; the app asks for its last 50. */
    private const val SYNC_LIMIT = 50

    fun install(r: Router) {
        r.get("msg/post", h = ::byUids)
        r.post("msg/post/{chatId}/sync", h = ::sync)
        r.post("amsg/post/{chatId}", h = ::send)
        r.put("amsg/post/{chatId}/{postNo}", h = ::edit)
        r.delete("amsg/post/{chatId}/{postNo}", h = ::delete)
        r.post("msg/lastread/{chatId}", h = ::markRead)
        r.get("msg/lastread/{chatId}", h = ::readPositions)
    }

    /** msg/post?ids=chat-no-first--last/...: the posts that exist, of chats the user may read. */
    private fun byUids(c: Call): Any {
        val posts = Codec.uids(c.query["ids"] ?: "").flatMap { (chatId, nos) ->
            val chat = c.state.chats[chatId]?.takeIf { it.readable(c.state, c.user.id) } ?: return@flatMap listOf()
            nos.mapNotNull { chat.posts.getOrNull(it - 1) }
        }
        return obj("posts" to posts.map { it.json(c.state) })
    }

    /** Versions of the posts edited or deleted among the last [SYNC_LIMIT] up to post_no, as "ver-nos/ver-nos". */
    private fun sync(c: Call): Any {
        val chat = c.state.chat(c.id("chatId"), c.user.id)
        val upTo = c.int("post_no") ?: chat.posts.size
        val edited = chat.posts.filter { it.no in (upTo - SYNC_LIMIT + 1)..upTo && it.ver > 1 }
            .groupBy { it.ver }.mapValues { (_, posts) -> posts.map { it.no } }
        return obj("edited" to Codec.ranged(edited), "limit" to SYNC_LIMIT)
    }

    /**
     * A new post: the next number, read by its author, shown again to members who hid the chat. The same uuid
     * sent twice (a resend) gives the post already made.
     */
    private fun send(c: Call): Any {
        val s = c.state
        val me = c.user.id
        val chat = s.memberChat(c.id("chatId"), me)
        if (chat.readOnly && me !in chat.admins) fail(403, "read_only", "Only admins post in this chat")
        val text = c.str("text") ?: ""
        if (text.isBlank()) fail(400, "value_error.any_str.min_length", "A post needs text", field = "text")
        val uuid = c.str("uuid") ?: Codec.hex(16)
        val post = chat.posts.firstOrNull { it.uuid == uuid && it.userId == me } ?: newPost(c, chat, text, uuid)
        return obj("chat_id" to chat.id, "post_no" to post.no, "uuid" to post.uuid)
    }

    internal fun newPost(c: Call, chat: Chat, text: String, uuid: String, file: StoredFile? = null): Post {
        val s = c.state
        val now = Codec.now()
        val replied = c.int("reply_no")?.let { chat.posts.getOrNull(it - 1) }
        val reply = replied?.let {
            obj(
                "in_thread_no" to it.no, "text" to (c.str("quote")?.takeIf { q -> q.isNotBlank() } ?: it.text),
                "user_id" to it.userId, "user_name" to s.users[it.userId]?.name,
            )
        }
        val post = Post(chat.id, chat.posts.size + 1, c.user.id, text, Markup.parse(text, s), uuid, replied?.no, reply, now)
            .also { it.file = file }
        chat.posts += post
        chat.timeUpdated = now
        chat.members.getValue(c.user.id).lastRead = post.no
        val reshown = chat.members.filter { !it.value.shown }.onEach { it.value.shown = true; it.value.timeEdited = now }.keys
        s.hub.threadUpdate(chat)
        if (reshown.isNotEmpty()) s.hub.threadEdit(chat, reshown)
        s.hub.pushAll(Markup.mentioned(post, chat).filter { it in chat.members }, "post_notification") {
            obj("thread_id" to chat.id, "post_no" to post.no)
        }
        return post
    }

    private fun edit(c: Call): Any {
        val post = ownPost(c, byAdmin = false)
        val text = c.str("text") ?: ""
        if (text.isBlank()) fail(400, "value_error.any_str.min_length", "A post needs text", field = "text")
        changed(c, post, text, Markup.parse(text, c.state))
        if (post.userId != c.user.id) post.editors[c.user.id] = post.timeEdited!!
        return post.json(c.state)
    }

    /** The author, or an admin of the chat, empties the post; the app shows an empty post as deleted. */
    private fun delete(c: Call): Any {
        changed(c, ownPost(c, byAdmin = true), "", JsonArray())
        return ok()
    }

    private fun ownPost(c: Call, byAdmin: Boolean): Post {
        val chat = c.state.memberChat(c.id("chatId"), c.user.id)
        val post = chat.posts.getOrNull(c.id("postNo") - 1)?.takeIf { it.text.isNotEmpty() } ?: fail(404, "not_found", "No such post")
        // Any member edits a post shared for editing.
        if (post.userId != c.user.id && !(byAdmin && c.user.id in chat.admins) && !(!byAdmin && post.text.contains("#shareedit"))) fail(403, "forbidden", "Not your post")
        return post
    }

    private fun changed(c: Call, post: Post, text: String, parsed: JsonArray) {
        post.text = text
        post.parsed = parsed
        post.timeEdited = Codec.now()
        post.ver++
        val chat = c.state.chats.getValue(post.chatId)
        c.state.hub.pushAll(chat.members.keys, "post_edit") { obj("thread_id" to chat.id, "in_thread_no" to post.no) }
    }

    /**
     * msg/lastread/{chatId} with {post_no} or {read_all}: the read position only moves forward. The reader's
     * devices get thread_statusupdate, the other side of a private chat pm_thread_posts_was_read.
     */
    private fun markRead(c: Call): Any {
        val s = c.state
        val me = c.user.id
        val chat = s.memberChat(c.id("chatId"), me)
        val member = chat.members.getValue(me)
        member.readReports++
        val upTo = (if (c.body["read_all"]?.asBoolean == true) chat.posts.size else c.int("post_no")
            ?: fail(400, "value_error.missing", "post_no or read_all needed", field = "post_no")).coerceIn(0, chat.posts.size)
        if (upTo > member.lastRead) {
            val mentions = chat.posts.subList(member.lastRead, upTo).any { me in Markup.mentioned(it, chat) }
            member.lastRead = upTo
            s.hub.push(me, "thread_statusupdate", obj("thread_id" to chat.id, "posts_count" to chat.posts.size, "post_no" to upTo))
            if (mentions) s.hub.push(me, "clear_mentions", obj("thread_id" to chat.id))
            if (chat.pm) s.hub.pushAll(chat.members.keys - me, "pm_thread_posts_was_read") {
                obj("post_no" to upTo.toString(), "thread_id" to chat.id.toString())
            }
        }
        return ok()
    }

    private fun readPositions(c: Call) = JsonObject().apply {
        c.state.chat(c.id("chatId"), c.user.id).members.forEach { (id, m) -> addProperty(id.toString(), m.lastRead) }
    }
}
