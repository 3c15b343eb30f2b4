// The project's stand-in for the messenger's server (not the real one): making and editing chats, their members
// and admins, contacts, notes, blocks and groups.
package stubserver

class Group(val id: Int, val uniqueName: String, var name: String, val orgId: Int?) {
    val users = mutableSetOf<Int>()
    val admins = mutableSetOf<Int>()
    val threads = mutableSetOf<Int>()
    var timeUpdated = Codec.now()

    fun json(viewer: Int) = obj(
        "id" to id, "unique_name" to uniqueName, "name" to name, "description" to "", "email_domain" to null,
        "organization_id" to orgId, "time_updated" to Codec.fmt(timeUpdated), "time_created" to Codec.fmt(timeUpdated),
        "threads" to threads, "users" to users, "admins" to admins, "admin_flag" to (viewer in admins),
    )
}

object ApiPeople {
    private val SETTINGS = listOf("allow_bot", "allow_bot_manage_members", "allow_bot_read", "deny_all", "deny_groups")

    fun install(r: Router) {
        r.post("core/chat", h = ::create)
        r.put("core/chat/{id}", h = ::edit)
        r.get("core/chat/{id}/settings") { c -> obj("settings" to c.state.chat(c.id("id"), c.user.id).settings) }
        r.post("core/chat/{id}/settings", h = ::saveSettings)
        r.post("core/chat/{id}/user/{users}", h = ::addUsers)
        r.delete("core/chat/{id}/user/{users}", h = ::removeUsers)
        r.post("core/chat/{id}/admin/{userId}") { c -> admin(c, true) }
        r.delete("core/chat/{id}/admin/{userId}") { c -> admin(c, false) }
        r.put("user/roster/{userId}/contact") { c -> c.user.contacts += other(c); ok() }
        r.delete("user/roster/{userId}/contact") { c -> c.user.contacts -= other(c); ok() }
        r.put("user/roster/{userId}/note", h = ::note)
        r.put("user/roster/{userId}/block") { c -> c.user.blocked += other(c); ok() }
        r.get("core/group", h = ::groups)
    }

    private fun title(c: Call): String {
        val title = c.str("title")?.trim() ?: ""
        if (title.length < 2) fail(400, "value_error.any_str.min_length", "At least 2 characters", field = "title")
        return title
    }

    /** A new group chat; the maker is its first member and admin. */
    private fun create(c: Call): Any {
        val s = c.state
        val me = c.user.id
        val orgId = c.int("organization_id")
        if (orgId != null && s.orgs[orgId]?.users?.contains(me) != true) fail(403, "not_org_member", "Not in this organisation")
        val chat = Chat(s.chats.keys.max() + 1, "", title(c), Codec.now()).apply {
            description = c.str("description") ?: ""
            this.orgId = orgId
            orgVisible = orgId != null && c.body["org_visible"]?.asBoolean == true
            readOnly = c.body["read_only"]?.asBoolean == true
            twoStepRequired = c.body["two_step_required"]?.asBoolean == true
            admins += me
            members[me] = Member(0, timeCreated)
        }
        s.chats[chat.id] = chat
        s.hub.push(me, "new-thread", obj("thread_id" to chat.id))
        return obj("chat_id" to chat.id)
    }

    private fun adminChat(c: Call): Chat {
        val chat = c.state.memberChat(c.id("id"), c.user.id)
        if (c.user.id !in chat.admins) fail(403, "not_admin", "Only the chat's admins may do this")
        return chat
    }

    private fun edited(c: Call, chat: Chat, notify: Collection<Int> = chat.members.keys): Any {
        chat.timeEdited = Codec.now()
        c.state.hub.threadEdit(chat, notify)
        return obj("chat_id" to chat.id)
    }

    /** Only the keys sent change. */
    private fun edit(c: Call): Any {
        val chat = adminChat(c)
        if (c.body.has("title")) chat.title = title(c)
        c.str("description")?.let { chat.description = it }
        c.body["org_visible"]?.takeIf { !it.isJsonNull && chat.orgId != null }?.let { chat.orgVisible = it.asBoolean }
        c.body["read_only"]?.takeIf { !it.isJsonNull }?.let { chat.readOnly = it.asBoolean }
        c.body["two_step_required"]?.takeIf { !it.isJsonNull }?.let { chat.twoStepRequired = it.asBoolean }
        return edited(c, chat)
    }

    private fun saveSettings(c: Call): Any {
        val chat = adminChat(c)
        SETTINGS.forEach { k -> c.body[k]?.takeIf { !it.isJsonNull }?.let { chat.settings.add(k, it) } }
        return ok()
    }

    private fun ids(c: Call) = (c.vars["users"] ?: "").split(",").mapNotNull { it.trim().toIntOrNull() }
        .onEach { if (it !in c.state.users) fail(404, "not_found", "No such user") }

    /** Added users see the chat as new until they enter it. */
    private fun addUsers(c: Call): Any {
        val chat = c.state.memberChat(c.id("id"), c.user.id)
        if (chat.pm) fail(400, "pm_users", "A private chat has two members")
        val added = ids(c).filter { it !in chat.members }
        added.forEach { id -> chat.members[id] = Member(0, Codec.now()).apply { isNew = true; inviterId = c.user.id } }
        added.forEach { c.state.hub.push(it, "new-thread", obj("thread_id" to chat.id)) }
        return edited(c, chat, chat.members.keys - added.toSet())
    }

    private fun removeUsers(c: Call): Any {
        val chat = adminChat(c)
        val before = chat.members.keys.toSet()
        ids(c).forEach { chat.members.remove(it); chat.admins.remove(it) }
        return edited(c, chat, before)
    }

    private fun admin(c: Call, on: Boolean): Any {
        val chat = adminChat(c)
        val userId = c.id("userId").takeIf { it in chat.members } ?: fail(404, "not_found", "Not a member of this chat")
        if (on) chat.admins += userId else chat.admins -= userId
        return edited(c, chat)
    }

    private fun other(c: Call): Int = c.id("userId").takeIf { it in c.state.users } ?: fail(404, "not_found", "No such user")

    /** The user's own name and note for another user, which user/roster gives back as meta. */
    private fun note(c: Call): Any {
        c.user.notes[other(c)] = obj("custom_name" to (c.str("name") ?: ""), "info_about_user" to (c.str("info") ?: ""))
        return ok()
    }

    private fun groups(c: Call): Any {
        val ids = c.query["ids"]?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: listOf()
        return obj("groups" to ids.mapNotNull { c.state.groups[it] }.map { it.json(c.user.id) })
    }
}
