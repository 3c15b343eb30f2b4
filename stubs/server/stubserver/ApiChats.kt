// The project's stand-in for the messenger's server (not the real one): chats, their sync, the chat list's menu
// actions, search, tags and the mention summary.
package stubserver

import com.google.gson.JsonObject

object ApiChats {
    fun install(r: Router) {
        r.post("core/chat/sync", h = ::sync)
        r.get("core/chat", h = ::byIds)
        r.get("core/chat/{id}", h = ::one)
        r.get("core/chat/search", h = ::search)
        r.post("core/chat/pm/{userId}", h = ::pm)
        r.post("core/chat/{id}/enter", h = ::enter)
        r.post("core/chat/{id}/quit", h = ::quit)
        r.post("core/chat/{id}/hide") { c -> flag(c) { shown = false } }
        r.post("core/chat/{id}/show") { c -> flag(c) { shown = true } }
        r.post("core/chat/{id}/favorite") { c -> flag(c) { favorite = true } }
        r.post("core/chat/{id}/unfavorite") { c -> flag(c) { favorite = false } }
        r.get("user/chat/tags", h = ::tags)
        r.get("mentions", h = ::mentions)
    }

    /**
     * The app sends its chats as "id-lastRead[-postsCount]" (radix 64, joined by "/") and the newest edit time it
     * holds. New: the user's chats it lacks; updated: chats edited for this user after that time; removed: chats the
     * user is not in (left, or may no longer read); status: counts and read positions that differ from what it sent.
     */
    private fun sync(c: Call): Any {
        val s = c.state
        val me = c.user.id
        val since = Codec.parseTime(c.str("sync_time"))
        val known = (c.str("ids") ?: "").split("/").filter { it.isNotEmpty() }.associate { part ->
            val n = part.split("-").map(Codec::unR64)
            n[0] to (n.getOrElse(1) { 0 } to n.getOrElse(2) { n.getOrElse(1) { 0 } })
        }
        val mine = s.chats.values.filter { me in it.members }
        val status = JsonObject()
        mine.filter { it.id in known }.forEach { chat ->
            val lastRead = chat.members.getValue(me).lastRead
            if (known[chat.id] != lastRead to chat.posts.size) status.add(chat.id.toString(), obj(
                "posts_count" to chat.posts.size, "last_read_post_no" to lastRead, "last_msg" to chat.lastMsg,
                "time_updated" to Codec.fmt(chat.timeUpdated),
            ))
        }
        return obj(
            "new" to mine.filter { it.id !in known }.map { it.id },
            "updated" to mine.filter { chat ->
                chat.id in known && (since == null || maxOf(chat.timeEdited, chat.members.getValue(me).timeEdited).isAfter(since))
            }.map { it.id },
            "removed" to known.keys.filter { s.chats[it]?.members?.containsKey(me) != true },
            "status" to status,
        )
    }

    private fun byIds(c: Call): Any {
        val ids = c.query["ids"]?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: listOf()
        val chats = ids.mapNotNull { c.state.chats[it] }.filter { it.readable(c.state, c.user.id) }
        return obj("chats" to chats.map { it.json(c.state, c.user.id) })
    }

    private fun one(c: Call) = obj("data" to c.state.chat(c.id("id"), c.user.id).json(c.state, c.user.id))

    /** core/chat/search?flt=word: chats the user may read whose title (as the user sees it) holds the word. */
    private fun search(c: Call): Any {
        val word = c.query["flt"]?.trim() ?: ""
        val found = c.state.chats.values.filter { it.readable(c.state, c.user.id) }.map { it.json(c.state, c.user.id) }
            .filter { it["title"].asString.contains(word, true) }
        return obj("threads" to found)
    }

    /** The private chat with a user, made when there is none yet. */
    private fun pm(c: Call): Any {
        val s = c.state
        val me = c.user.id
        val other = s.users[c.id("userId")]?.id ?: fail(404, "not_found", "No such user")
        val chat = s.chats.values.firstOrNull { it.pm && it.members.keys == setOf(me, other) } ?: Chat(s.chats.keys.max() + 1, "pm", "", Codec.now()).also { chat ->
            setOf(me, other).forEach { chat.members[it] = Member(0, chat.timeCreated) }
            s.chats[chat.id] = chat
            s.hub.pushAll(chat.members.keys, "new-thread") { obj("thread_id" to chat.id) }
        }
        chat.members.getValue(me).apply { if (!shown) { shown = true; timeEdited = Codec.now() } }
        return obj("chat_id" to chat.id)
    }

    /** Accepts a chat one was added to, or joins an organisation-visible chat one may read. */
    private fun enter(c: Call): Any {
        val s = c.state
        val me = c.user.id
        val chat = s.chat(c.id("id"), me)
        val member = chat.members[me]
        if (member == null) {
            chat.members[me] = Member(chat.posts.size, Codec.now())
            chat.timeEdited = Codec.now()
            s.hub.threadEdit(chat, chat.members.keys - me)
            s.hub.push(me, "new-thread", obj("thread_id" to chat.id))
        } else if (member.isNew) {
            member.isNew = false
            member.timeEdited = Codec.now()
            s.hub.threadEdit(chat, listOf(me))
        }
        return ok()
    }

    private fun quit(c: Call): Any {
        val me = c.user.id
        val chat = c.state.memberChat(c.id("id"), me)
        val before = chat.members.keys.toSet()
        chat.members.remove(me)
        chat.admins.remove(me)
        chat.timeEdited = Codec.now()
        c.state.hub.threadEdit(chat, before)
        return ok()
    }

    /** A per-user flag of the chat list (hidden, favourite); the user's other devices sync it. */
    private fun flag(c: Call, change: Member.() -> Unit): Any {
        val chat = c.state.memberChat(c.id("id"), c.user.id)
        chat.members.getValue(c.user.id).apply { change(); timeEdited = Codec.now() }
        c.state.hub.threadEdit(chat, listOf(c.user.id))
        return ok()
    }

    private fun tags(c: Call) = obj(
        "sync_time" to Codec.fmt(Codec.now()),
        "chats_tags" to c.user.tags.map { (tag, ids) -> obj("tag" to tag, "chat_ids" to ids) },
    )

    /** mentions?type=summary: per chat, unread posts that mention the user. */
    private fun mentions(c: Call): Any {
        if (c.query["type"] != "summary") return ApiMentions.list(c)
        val me = c.user.id
        val summary = c.state.chats.values.filter { me in it.members }.mapNotNull { chat ->
            val count = ApiMentions.of(c.state, me).count { it.chat == chat && ApiMentions.unread(c.state, me, it) }
            if (count > 0) obj("new_count" to count, "thread_id" to chat.id) else null
        }
        return obj("summary" to summary)
    }
}
