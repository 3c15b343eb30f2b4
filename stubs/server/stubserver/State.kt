// The project's stand-in for the messenger's server (not the real one): its in-memory state, seeded from seed.json.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.OffsetDateTime

class User(
    val id: Int,
    var email: String,
    var password: String?,
    var name: String,
    var uniqueName: String,
    var active: Boolean,
    var phone: String?,
    var totpSecret: String?,
    var loginMethod: String,
    val timeCreated: OffsetDateTime,
) {
    var timeUpdated: OffsetDateTime = timeCreated
    val settings = obj("push.enabled" to true, "push.resend" to false, "push.reaction" to true, "push.delay" to 0)
    val contacts = mutableSetOf<Int>()
    val tags = mutableMapOf<String, MutableSet<Int>>()
    var pendingPhone: String? = null
    var pendingTotp: String? = null
    var dndUntil: OffsetDateTime? = null
    var deleted = false
    val notes = mutableMapOf<Int, JsonObject>()
    val blocked = mutableSetOf<Int>()

    fun json(state: State) = obj(
        "id" to id, "active" to active, "deleted" to deleted, "info" to null, "name" to name, "name_trans" to name,
        "organizations" to state.orgs.values.filter { id in it.users }.map { it.id },
        "time_created" to Codec.fmt(timeCreated), "time_updated" to Codec.fmt(timeUpdated), "unique_name" to uniqueName,
    )

    /** The signed-in user as auth/next and the Google sign-in give it. */
    fun dto() = obj(
        "id" to id, "email" to email, "name" to name, "unique_name" to uniqueName, "login_method" to loginMethod,
        "two_step_enabled" to (totpSecret != null),
    )

    /** The profile as user/me gives it; an e-mail not yet confirmed is left out, which the app shows as inactive. */
    fun own(state: State) = json(state).with(
        "email" to if (active) email else null, "login_method" to loginMethod, "two_step_enabled" to (totpSecret != null),
        "phonenumber" to phone, "phoneconfirmed" to (phone != null), "has_password" to (password != null), "url" to null,
    )
}

/** A session is the sap cookie's key; it waits for the two-step code while not verified. */
class Session(var key: String, val userId: Int, var verified: Boolean) {
    var expired = false
    var pushToken: String? = null

    companion object {
        /** The app's RalravioAuthenticator takes the stored cookie whose value holds "sap", so keys start with it. */
        fun newKey() = "sap" + Codec.hex(20)
    }
}

class Org(val id: Int, var title: String, var description: String, val timeCreated: OffsetDateTime) {
    val admins = mutableSetOf<Int>()
    val users = mutableSetOf<Int>()
    val guests = mutableSetOf<Int>()
    /** Users added who have not yet accepted its agreement, and who added them. */
    val newUsers = mutableMapOf<Int, Int>()
    var timeUpdated = timeCreated

    fun json(viewer: Int? = null) = obj(
        "id" to id, "title" to title, "description" to description, "description_parsed" to listOf<Any>(),
        "admins" to admins, "users" to users, "guests" to guests, "groups" to listOf<Int>(),
        "is_active" to true, "state" to if (viewer in newUsers) "new" else "active", "two_step_required" to false,
        "slug" to "org$id", "email_domain" to null, "default_thread_id" to null, "guest_thread_id" to null,
        "inviter_id" to newUsers[viewer],
        "cover_path" to null, "time_created" to Codec.fmt(timeCreated), "time_updated" to Codec.fmt(timeUpdated),
    )
}

/** One user's place in a chat: read position, list flags, and whether it is still to be accepted. */
class Member(lastRead: Int, var timeEdited: OffsetDateTime) {
    /** Each read position the member moved up to, with when (who-read answers from these). */
    private val reads = sortedMapOf<Int, OffsetDateTime>()
    var lastRead = 0
        set(value) {
            if (value > field) reads[value] = Codec.now()
            field = value
        }
    var favorite = false
    var shown = true
    var isNew = false
    var inviterId: Int? = null
    /** How many read positions the member's clients reported (msg/lastread), kept for tests. */
    var readReports = 0

    init {
        this.lastRead = lastRead
    }

    /** When the member's read position first reached [postNo]; null while it has not. */
    fun timeRead(postNo: Int): OffsetDateTime? = reads.tailMap(postNo).values.firstOrNull()
}

class Post(
    val chatId: Int, val no: Int, val userId: Int, var text: String, var parsed: JsonArray, val uuid: String,
    val replyNo: Int?, val reply: JsonObject?, val timeCreated: OffsetDateTime,
) {
    var timeEdited: OffsetDateTime? = null
    var ver = 1
    /** One reaction per user (ApiPostActions), and when each user last gave or took back one. */
    val reactions = linkedMapOf<Int, String>()
    val reactionTimes = mutableMapOf<Int, OffsetDateTime>()
    var file: StoredFile? = null
    /** The poll the post carries (ApiPolls). */
    var vote: Vote? = null
    /** Who else edited a post shared for editing ("#shareedit" in its text), with when they last did. */
    val editors = linkedMapOf<Int, OffsetDateTime>()
    /** Bot buttons of this post pressed: who, the action and its params (ApiChatMore). */
    val botPresses = mutableListOf<JsonObject>()

    fun json(state: State): JsonObject {
        val author = state.users[userId]
        val chat = state.chats.getValue(chatId)
        return obj(
            "chat_id" to chatId, "post_no" to no, "user_id" to userId, "reply_no" to replyNo, "uuid" to uuid,
            "text" to text, "text_parsed" to parsed, "time_created" to Codec.fmt(timeCreated),
            "time_edited" to Codec.fmt(timeEdited), "unique_name" to author?.uniqueName,
            "time_user_updated" to Codec.fmt(author?.timeUpdated), "status" to null,
            "meta" to obj(
                "user" to obj("id" to userId, "name" to author?.name, "uniq_name" to author?.uniqueName),
                "chat" to obj("title" to chat.title), "reply" to reply, "ver" to ver,
                "reactions" to reactions.entries.groupBy({ it.value }, { it.key }), "file" to file?.meta(),
                "organization_id" to chat.orgId, "vote" to vote?.json(chatId, userId),
                "shareedit" to text.contains("#shareedit"),
                "shareedit_editors" to editors.map { (id, t) -> obj("user_id" to id, "time_edited" to t.toEpochSecond().toDouble()) },
                "branch" to state.chats.values.firstOrNull { it.parentId == chatId && it.parentPostNo == no }?.let { obj("chat_id" to it.id) },
            ),
        )
    }
}

class Chat(val id: Int, val type: String, var title: String, val timeCreated: OffsetDateTime) {
    var description = ""
    var orgId: Int? = null
    var orgVisible = false
    var readOnly = false
    var twoStepRequired = false
    val admins = mutableSetOf<Int>()
    val members = linkedMapOf<Int, Member>()
    val posts = mutableListOf<Post>()
    /** Pinned post numbers, oldest first (ApiPostActions). */
    val pinned = mutableListOf<Int>()
    val settings = obj("allow_bot" to true, "allow_bot_manage_members" to false, "allow_bot_read" to false, "deny_all" to false, "deny_groups" to false)
    var timeEdited = timeCreated
    var timeUpdated = timeCreated
    /** A branch: the chat and post it grew from. */
    var parentId: Int? = null
    var parentPostNo: Int? = null

    val pm get() = type == "pm"
    val lastMsg get() = posts.lastOrNull()?.text ?: ""

    /** A member reads it; anyone of its organisation reads an organisation-visible chat before entering it. */
    fun readable(state: State, userId: Int) =
        userId in members || (orgVisible && state.orgs[orgId]?.users?.contains(userId) == true)

    /** The chat as [viewer] sees it: per-user flags, and the other member's name as a private chat's title. */
    fun json(state: State, viewer: Int): JsonObject {
        val m = members[viewer]
        val shownTitle = if (pm) members.keys.firstOrNull { it != viewer }?.let { state.users[it]?.name } ?: title else title
        return obj(
            "id" to id, "type" to type, "title" to shownTitle, "custom_title" to null, "description" to description,
            "organization_id" to orgId, "org_visible" to orgVisible, "read_only" to readOnly,
            "two_step_required" to twoStepRequired, "history_mode" to "all", "history_start" to 0,
            "posts_live_time" to null, "allow_api" to false, "inviter_id" to m?.inviterId,
            "is_favorite" to (m?.favorite ?: false), "last_msg" to lastMsg, "last_read_post_no" to (m?.lastRead ?: 0),
            "pinned" to pinned, "posts_count" to posts.size, "thread_admins" to admins,
            "thread_groups" to listOf<Int>(), "thread_guests" to listOf<Int>(), "thread_users_all" to members.keys,
            "time_created" to Codec.fmt(timeCreated), "time_edited" to Codec.fmt(timeEdited),
            "time_updated" to Codec.fmt(timeUpdated), "user_time_edited" to Codec.fmt(m?.timeEdited),
            "tnew" to (m == null || m.isNew), "tshow" to (m?.shown ?: false), "parent_id" to parentId,
            "branches" to state.chats.values.filter { it.parentId == id }.map { obj("chat_id" to it.id, "post_no" to it.parentPostNo) },
        )
    }
}

class Captcha(val id: String, val code: String, val email: String)

/** A mail or SMS the real server would send; the stand-in prints it and keeps it for tests. */
class Message(val to: String, val kind: String, val code: String)

class Presence(var status: String, var dt: OffsetDateTime) {
    var extra: String? = null
}

class State(seed: JsonObject) {
    val users = linkedMapOf<Int, User>()
    val sessions = mutableMapOf<String, Session>()
    val orgs = linkedMapOf<Int, Org>()
    val chats = linkedMapOf<Int, Chat>()
    val googleAccounts = mutableMapOf<String, JsonObject>()
    val wrongPasswords = mutableMapOf<String, Int>()
    val captchas = mutableMapOf<String, Captcha>()
    val messages = mutableListOf<Message>()
    private val openCodes = mutableMapOf<String, Message>()
    val presences = mutableMapOf<Int, Presence>()
    /** Per user: bookmarked posts as chatId to postNo with the time added (ApiPostActions). */
    val bookmarks = mutableMapOf<Int, LinkedHashMap<Pair<Int, Int>, OffsetDateTime>>()
    val reminders = mutableListOf<Reminder>()
    /** Per user: ids of mentions marked read (ApiMentions). */
    val readMentions = mutableMapOf<Int, MutableSet<Int>>()
    /** Posts users scheduled (ApiDeferred). */
    val deferred = mutableListOf<Deferred>()
    val orgStatuses = linkedMapOf<Int, OrgStatus>()
    val groups = linkedMapOf<Int, Group>()
    val invites = linkedMapOf<String, Invite>()
    val files = linkedMapOf<String, StoredFile>()
    val avatars = mutableMapOf<String, StoredFile>()
    val hub = Hub(this)
    /** Used by tests: answers are gzip-compressed for clients that accept it (Router.handle). */
    var gzip = false

    /** Used by tests: the answers of these routes ("user/me") come this many ms late, as on a slow network. */
    val delays = mutableMapOf<String, Long>()
    val calls = Calls(this)

    init {
        val start = Codec.now().minusDays(3)
        seed.getAsJsonArray("users").map { it.asJsonObject }.forEach { u ->
            val user = User(
                u["id"].asInt, u["email"].asString, u.s("password"), u["name"].asString, u["unique_name"].asString,
                u["active"]?.asBoolean ?: true, u.s("phone"), u.s("totp_secret"), "password", start,
            )
            u.getAsJsonArray("contacts")?.forEach { user.contacts += it.asInt }
            u.getAsJsonObject("tags")?.entrySet()?.forEach { (tag, ids) -> user.tags[tag] = ids.asJsonArray.map { it.asInt }.toMutableSet() }
            users[user.id] = user
        }
        seed.getAsJsonArray("google_accounts")?.forEach { googleAccounts[it.asJsonObject["token"].asString] = it.asJsonObject }
        seed.getAsJsonArray("orgs").map { it.asJsonObject }.forEach { o ->
            orgs[o["id"].asInt] = Org(o["id"].asInt, o["title"].asString, o.s("description") ?: "", start).apply {
                o.ints("admins").forEach { admins += it }
                o.ints("users").forEach { users += it }
            }
        }
        seed.getAsJsonArray("groups")?.map { it.asJsonObject }?.forEach { g ->
            groups[g["id"].asInt] = Group(g["id"].asInt, g["unique_name"].asString, g["name"].asString, g["organization_id"]?.asInt).apply {
                g.ints("users").forEach { users += it }
                g.ints("admins").forEach { admins += it }
                g.ints("threads").forEach { threads += it }
            }
        }
        seed.getAsJsonArray("chats").map { it.asJsonObject }.forEach { c ->
            val chat = Chat(c["id"].asInt, c.s("type") ?: "", c.s("title") ?: "", start).apply {
                description = c.s("description") ?: ""
                orgId = c["organization_id"]?.asInt
                orgVisible = c["org_visible"]?.asBoolean ?: false
                readOnly = c["read_only"]?.asBoolean ?: false
                c.ints("admins").forEach { admins += it }
            }
            val posts = c.getAsJsonArray("posts")?.map { it.asJsonObject } ?: listOf()
            posts.forEachIndexed { i, p ->
                val time = Codec.now().minusMinutes(7L * (posts.size - i) + 60)
                chat.posts += Post(chat.id, i + 1, p["user"].asInt, p["text"].asString, JsonArray(), Codec.hex(16), null, null, time)
                chat.timeUpdated = time
            }
            c.ints("users").forEach { chat.members[it] = Member(chat.posts.size, start) }
            c.getAsJsonObject("read")?.entrySet()?.forEach { (u, n) -> chat.members[u.toInt()]?.lastRead = n.asInt }
            c.ints("favorite").forEach { chat.members[it]?.favorite = true }
            c.getAsJsonObject("invited")?.entrySet()?.forEach { (u, by) ->
                chat.members[u.toInt()]?.apply { isNew = true; inviterId = by.asInt; lastRead = 0 }
            }
            chats[chat.id] = chat
        }
        chats.values.forEach { chat -> chat.posts.forEach { it.parsed = Markup.parse(it.text, this) } }
    }

    fun userByEmail(email: String?) = users.values.firstOrNull { it.email.equals(email?.trim(), ignoreCase = true) }

    fun userByName(uniqueName: String) = users.values.firstOrNull { it.uniqueName.equals(uniqueName, ignoreCase = true) }

    /** Prints what a real server would mail or text, and keeps it for [lastCode] and [code]. */
    fun send(to: String, kind: String, code: String, text: String) {
        messages += Message(to, kind, code)
        openCodes[code] = messages.last()
        println("[stub-server] $kind to $to: $text")
    }

    /** The message a code of [kind] came in, while the code is still open; [use] closes it. */
    fun code(kind: String, code: String?, use: Boolean = false): Message? =
        openCodes[code?.trim()]?.takeIf { it.kind == kind }?.also { if (use) openCodes.remove(it.code) }

    fun lastCode(to: String, kind: String? = null): String? =
        messages.lastOrNull { it.to.equals(to, ignoreCase = true) && (kind == null || it.kind == kind) }?.code

    fun newSession(user: User, call: Call): Session {
        val session = Session(Session.newKey(), user.id, verified = user.totpSecret == null)
        sessions[session.key] = session
        call.setSession(session.key)
        return session
    }

    /**
     * The session behind a sap cookie. Unknown or expired keys get 401 with the md5 of the key sent, which the
     * app's RalravioAuthenticator compares with its own cookie before it asks auth/session/refresh.
     */
    fun sessionFor(key: String?, access: Access): Session {
        val session = key?.let { sessions[it] }
        if (session == null || session.expired) unauthorized(key, if (session == null) "not_authenticated" else "session_expired")
        if (access == Access.USER && !session.verified) fail(403, "two_step_verify", "Two-step code required")
        return session
    }

    fun unauthorized(key: String?, code: String): Nothing = throw HttpError(401, obj(
        "code" to code, "message" to "Authentication required", "extra" to obj("session_hash" to Codec.md5(key ?: "")),
    ))

    /** Used by tests: every session's key must be refreshed before it works again. */
    fun expireSessions() = sessions.values.forEach { it.expired = true }

    fun chat(id: Int, userId: Int): Chat =
        chats[id]?.takeIf { it.readable(this, userId) } ?: fail(404, "not_found", "Chat not found")

    fun memberChat(id: Int, userId: Int): Chat =
        chats[id]?.takeIf { userId in it.members } ?: fail(403, "not_member", "Not a member of this chat")
}

private fun JsonObject.s(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

private fun JsonObject.ints(name: String): List<Int> = getAsJsonArray(name)?.map(JsonElement::getAsInt) ?: listOf()
