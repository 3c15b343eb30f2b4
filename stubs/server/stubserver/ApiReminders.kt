// The project's stand-in for the messenger's server (not the real one): a user's reminders of posts (create, list by
// read and due state, archive or restore, delete). The summary is in ApiChatList.
package stubserver

import com.google.gson.JsonObject

object ApiReminders {
    fun install(r: Router) {
        r.post("msg/remind", h = ::create)
        r.get("msg/remind", h = ::list)
        r.put("msg/remind/{id}", h = ::edit)
        r.delete("msg/remind/{id}", h = ::remove)
    }

    /** A reminder of a post of a chat the user reads; author_id must name the post's author, remind_time is required. */
    private fun create(c: Call): Any {
        val chat = c.state.chat(c.int("chat_id") ?: fail(400, "value_error.missing", "chat_id needed", field = "chat_id"), c.user.id)
        val post = chat.posts.getOrNull((c.int("post_no") ?: 0) - 1)?.takeIf { it.text.isNotEmpty() }
            ?: fail(404, "not_found", "No such post", field = "post_no")
        if (c.int("author_id") != post.userId) fail(400, "value_error", "author_id is not the post's author", field = "author_id")
        val time = Codec.parseTime(c.str("remind_time")) ?: fail(400, "value_error.datetime", "remind_time needed", field = "remind_time")
        val reminder = Reminder((c.state.reminders.maxOfOrNull { it.id } ?: 0) + 1, c.user.id, chat.id, post.no, time, read = false)
        c.state.reminders += reminder
        return ok(json(c, reminder))
    }

    /** msg/remind?is_read&is_expired&page&limit: the user's reminders, soonest first; expired means due by now. */
    private fun list(c: Call): Any {
        val now = Codec.now()
        val read = c.query["is_read"]?.toBooleanStrictOrNull()
        val expired = c.query["is_expired"]?.toBooleanStrictOrNull()
        val found = c.state.reminders.filter {
            it.userId == c.user.id && (read == null || it.read == read) && (expired == null || due(it, now) == expired)
        }.sortedBy { it.time }
        val limit = c.query["limit"]?.toIntOrNull() ?: 150
        val page = c.query["page"]?.toIntOrNull() ?: 1
        return obj("count" to found.size, "reminds" to found.drop((page - 1) * limit).take(limit).map { json(c, it) })
    }

    /** Archives (is_read true) or restores a reminder, and moves it to remind_time when one is given. */
    private fun edit(c: Call): Any {
        val reminder = own(c)
        reminder.read = c.body["is_read"]?.takeIf { !it.isJsonNull }?.asBoolean ?: reminder.read
        Codec.parseTime(c.str("remind_time"))?.let { reminder.time = it }
        return ok(json(c, reminder))
    }

    private fun remove(c: Call): Any {
        c.state.reminders.remove(own(c))
        return ok()
    }

    private fun own(c: Call): Reminder = c.id("id").let { id -> c.state.reminders.firstOrNull { it.id == id && it.userId == c.user.id } }
        ?: fail(404, "not_found", "No such reminder")

    /** Due as the summary counts it: no time, or a time not after now. */
    private fun due(r: Reminder, now: java.time.OffsetDateTime) = r.time?.isAfter(now) != true

    private fun json(c: Call, r: Reminder): JsonObject {
        val chat = c.state.chats.getValue(r.chatId)
        val post = chat.posts.getOrNull(r.postNo - 1)
        return obj(
            "id" to r.id, "chat_id" to r.chatId, "post_no" to r.postNo, "remind_time" to Codec.fmt(r.time),
            "expired" to due(r, Codec.now()), "is_read" to r.read, "text" to post?.text,
            "meta" to obj(
                "title" to chat.json(c.state, c.user.id)["title"], "author_id" to post?.userId,
                "fromuniquename" to post?.let { c.state.users[it.userId]?.uniqueName }, "text" to post?.text,
            ),
        )
    }
}
