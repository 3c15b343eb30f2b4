// The project's stand-in for the messenger's server (not the real one): the user's mentions, listed by kind and
// marked read. (GET mentions?type=summary, the per-chat counts, is ApiChats' route, which hands lists to [list].)
package stubserver

/** A post of another member that names the user (person or group) or replies to one of their posts. */
class Mention(val chat: Chat, val post: Post, val person: Boolean, val group: Boolean, val reply: Boolean) {
    /** The stand-in numbers a mention by its post: chat id * 100000 + post number. */
    val id get() = chat.id * 100000 + post.no
}

object ApiMentions {
    fun install(r: Router) {
        r.post("mentions", h = ::read)
    }

    /** The user's mentions in the chats they are in, oldest first. */
    fun of(s: State, me: Int): List<Mention> = s.chats.values.filter { me in it.members }.flatMap { chat ->
        chat.posts.filter { it.text.isNotEmpty() && it.userId != me }.mapNotNull { post ->
            val person = post.parsed.any { it.asJsonObject["type"].asString == "mention" && it.asJsonObject["id"].asInt == me }
            val group = !person && me in Markup.mentioned(post, chat)
            val reply = post.replyNo?.let { chat.posts.getOrNull(it - 1)?.userId } == me
            if (person || group || reply) Mention(chat, post, person, group, reply) else null
        }
    }.sortedBy { it.post.timeCreated }

    /** Unread: after the user's read position in the chat, and not marked read. */
    fun unread(s: State, me: Int, m: Mention) =
        m.post.no > m.chat.members.getValue(me).lastRead && m.id !in (s.readMentions[me] ?: setOf<Int>())

    /**
     * mentions?personal&group&pm&reply&keyword&unread&page&limit (flags "1"): of the kinds asked (all when none is),
     * newest page first, each page oldest first. The stand-in finds no keyword mentions.
     */
    fun list(c: Call): Any {
        val me = c.user.id
        val kinds = listOf("personal", "group", "pm", "reply", "keyword").filter { c.query[it] == "1" }.toSet()
        val found = of(c.state, me).filter { m ->
            (kinds.isEmpty() || ("personal" in kinds && m.person) || ("group" in kinds && m.group) ||
                ("reply" in kinds && m.reply) || ("pm" in kinds && m.chat.pm)) &&
                (c.query["unread"] != "1" || unread(c.state, me, m))
        }
        val limit = c.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: 50
        val page = c.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val shown = found.reversed().drop((page - 1) * limit).take(limit).reversed()
        return obj("count" to found.size, "mentions" to shown.map { json(c.state, me, it) }, "summary" to null)
    }

    private fun json(s: State, me: Int, m: Mention): Any {
        val org = s.orgs[m.chat.orgId]
        return obj(
            "mention_id" to m.id, "thread_id" to m.chat.id, "post_no" to m.post.no, "in_thread_no" to m.post.no,
            "user_id" to m.post.userId, "organization_id" to m.chat.orgId, "text" to m.post.text,
            "status" to if (unread(s, me, m)) "new" else "read", "time_created" to Codec.fmt(m.post.timeCreated),
            "time_edited" to Codec.fmt(m.post.timeEdited), "is_person" to m.person, "is_group" to m.group,
            "is_pm" to m.chat.pm, "is_reply" to m.reply, "is_keyword" to false,
            "meta" to obj(
                "thread_id" to m.chat.id, "in_thread_no" to m.post.no, "pm" to m.chat.pm, "organization_id" to m.chat.orgId,
                "org_title" to org?.title, "thread_title" to m.chat.json(s, me)["title"], "user_id" to m.post.userId,
                "reply_to" to m.post.replyNo,
            ),
        )
    }

    /** mentions {action: mark-read, ids}: marks those of the user's mentions read, or all of them when ids is null. */
    private fun read(c: Call): Any {
        val me = c.user.id
        if (c.str("action") != "mark-read") fail(400, "value_error.const", "action is mark-read", field = "action")
        val mine = of(c.state, me).map { it.id }
        val ids = c.body["ids"]?.takeIf { !it.isJsonNull }?.asJsonArray?.map { it.asInt } ?: mine
        if (ids.any { it !in mine }) fail(404, "not_found", "No such mention")
        c.state.readMentions.getOrPut(me) { mutableSetOf() } += ids
        return ok()
    }
}
