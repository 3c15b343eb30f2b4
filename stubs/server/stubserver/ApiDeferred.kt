// The project's stand-in for the messenger's server (not the real one): deferred posts, each a user's post kept
// for a chat until its sending time.
package stubserver

import java.time.OffsetDateTime

/** A post [userId] scheduled for [chatId] at [timeSending]; [replyNo] and [quote] as a sent post has them. */
class Deferred(
    val id: Int, val userId: Int, val chatId: Int, val text: String, val replyNo: Int?, val quote: String?,
    val timeCreated: OffsetDateTime, val timeSending: OffsetDateTime,
) {
    fun json() = obj(
        "id" to id, "chat_id" to chatId, "user_id" to userId,
        "time_created" to Codec.fmt(timeCreated), "time_sending" to Codec.fmt(timeSending),
        "data" to obj("chat_id" to chatId, "quote_range" to quote, "reply_no" to replyNo, "sender_ref" to null, "text" to text, "user_id" to userId),
    )
}

object ApiDeferred {
    fun install(r: Router) {
        r.get("msg/deferred", h = ::list)
        r.post("msg/deferred", h = ::add)
        r.delete("msg/deferred/{id}", h = ::remove)
    }

    /** The user's own deferred posts, oldest first. */
    private fun list(c: Call): Any = obj("posts" to c.state.deferred.filter { it.userId == c.user.id }.map { it.json() })

    /** Whoever may post in the chat may schedule a post with text for a time still to come. */
    private fun add(c: Call): Any {
        val me = c.user.id
        val chat = c.state.memberChat(c.int("chat_id") ?: fail(400, "value_error.missing", "chat_id needed", field = "chat_id"), me)
        if (chat.readOnly && me !in chat.admins) fail(403, "read_only", "Only admins post in this chat")
        val text = c.str("text") ?: ""
        if (text.isBlank()) fail(400, "value_error.any_str.min_length", "A post needs text", field = "text")
        val now = Codec.now()
        val time = Codec.parseTime(c.str("time_sending")) ?: fail(400, "value_error.datetime", "time_sending needed", field = "time_sending")
        if (!time.isAfter(now)) fail(400, "value_error.past", "time_sending must be in the future", field = "time_sending")
        val replyNo = c.int("reply_no")?.takeIf { it in 1..chat.posts.size }
        val d = Deferred((c.state.deferred.maxOfOrNull { it.id } ?: 0) + 1, me, chat.id, text, replyNo, c.str("quote_range"), now, time)
        c.state.deferred += d
        return ok(d.json())
    }

    private fun remove(c: Call): Any {
        val id = c.id("id")
        if (!c.state.deferred.removeIf { it.id == id && it.userId == c.user.id }) fail(404, "not_found", "No such deferred post")
        return ok()
    }
}
