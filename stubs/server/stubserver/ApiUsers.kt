// The project's stand-in for the messenger's server (not the real one): users, the own profile, roster, presences
// and push subscriptions.
package stubserver

import com.google.gson.JsonObject

object ApiUsers {
    private val UNIQUE_NAME = Regex("""[a-z0-9_.]{3,32}""")

    fun install(r: Router) {
        r.get("user/me", h = ::me)
        r.get("user/list", h = ::list)
        r.post("user/list", h = ::syncList)
        r.get("users", h = ::search)
        r.get("user/presence", h = ::presences)
        r.get("user/roster", h = ::roster)
        r.get("user/settings", h = ::settings)
        r.post("user/settings", h = ::saveSettings)
        r.post("user/name", h = ::rename)
        r.post("user/unique_name", h = ::renameUnique)
        r.post("notify/push/subscribe/fcm", h = ::subscribe)
        r.post("notify/push/subscribe/hms", h = ::subscribe)
    }

    private fun me(c: Call) = c.user.own(c.state)

    private fun users(c: Call, found: Collection<User>) = obj("users" to found.map { it.json(c.state) })

    /** user/list?ids=1,2 or user/list?unames=a,b */
    private fun list(c: Call): Any {
        val ids = c.query["ids"]?.split(",")?.mapNotNull { it.trim().toIntOrNull() }
        val names = c.query["unames"]?.split(",")?.map { it.trim() }
        return users(c, ids?.mapNotNull { c.state.users[it] } ?: names?.mapNotNull { c.state.userByName(it) } ?: listOf())
    }

    /** Of the users named in "ids" (ranged radix-64), those changed after "sync_time". */
    private fun syncList(c: Call): Any {
        val since = Codec.parseTime(c.str("sync_time"))
        val ids = Codec.items(c.str("ids") ?: "")
        return users(c, ids.mapNotNull { c.state.users[it] }.filter { since == null || it.timeUpdated.isAfter(since) })
    }

    /** users?flt=word: users whose name or unique name holds the word. */
    private fun search(c: Call): Any {
        val word = c.query["flt"]?.trim() ?: ""
        return users(c, c.state.users.values.filter { it.name.contains(word, true) || it.uniqueName.contains(word, true) })
    }

    private fun presences(c: Call) = JsonObject().apply {
        c.state.users.keys.forEach { add(it.toString(), c.state.hub.presenceJson(it, c.state.presences[it])) }
    }

    private fun roster(c: Call): Any {
        val me = c.user
        val pm = c.state.chats.values.filter { it.pm && me.id in it.members }
            .mapNotNull { chat -> chat.members.keys.firstOrNull { it != me.id }?.let { it to chat.id } }.toMap()
        return obj("contact_ids" to me.contacts, "meta" to me.notes, "pm" to pm)
    }

    private fun settings(c: Call) = obj("settings" to c.user.settings)

    /** Keys of "settings" that the profile knows replace their values. */
    private fun saveSettings(c: Call): Any {
        val settings = c.user.settings
        c.body.getAsJsonObject("settings")?.entrySet()?.filter { settings.has(it.key) }?.forEach { settings.add(it.key, it.value) }
        return ok()
    }

    private fun rename(c: Call): Any {
        val name = (c.str("name") ?: c.str("username"))?.trim() ?: ""
        if (name.isEmpty()) fail(400, "value_error.missing", "Enter a name", field = "name")
        c.user.name = name
        changed(c)
        return ok()
    }

    private fun renameUnique(c: Call): Any {
        val name = c.str("unique_name")?.trim()?.lowercase() ?: ""
        if (!UNIQUE_NAME.matches(name)) fail(400, "value_error.str.regex", "3-32 letters, digits, _ or .", field = "new_unique_name")
        if (c.state.userByName(name)?.let { it.id != c.user.id } == true) fail(400, "unique_name_used", "This name is taken")
        c.user.uniqueName = name
        changed(c)
        return ok()
    }

    /** The user's changed profile reaches everyone who shares a chat with them. */
    internal fun changed(c: Call) {
        val me = c.user
        me.timeUpdated = Codec.now()
        val others = c.state.chats.values.filter { me.id in it.members }.flatMap { it.members.keys }.toSet() + me.id
        c.state.hub.pushAll(others, "user_update") { obj("user_id" to me.id) }
    }

    private fun subscribe(c: Call): Any {
        c.session!!.pushToken = c.str("device_token")
        return ok()
    }
}
