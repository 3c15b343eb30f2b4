// The project's stand-in for the messenger's server (not the real one): what the chat list reads besides the chats
// themselves, the reminder summary behind its reminders badge.
package stubserver

import java.time.OffsetDateTime

/** A user's reminder of a post: due at [time]; [read] once archived. */
class Reminder(val id: Int, val userId: Int, val chatId: Int, val postNo: Int, var time: OffsetDateTime?, var read: Boolean)

object ApiChatList {
    fun install(r: Router) {
        r.get("msg/remind/summary", h = ::remindSummary)
    }

    /** Counts of the user's reminders: all, read, and of the unread ones, due (expired) and still waiting (in_queue). */
    private fun remindSummary(c: Call): Any {
        val now = Codec.now()
        val mine = c.state.reminders.filter { it.userId == c.user.id }
        val open = mine.filter { !it.read }
        val expired = open.count { it.time?.isAfter(now) != true }
        return obj("summary" to obj(
            "all" to mine.size, "is_read" to mine.size - open.size, "actual" to open.size, "expired" to expired,
            "in_queue" to open.size - expired, "posts" to open.map { listOf(it.chatId, it.postNo) },
        ))
    }
}
