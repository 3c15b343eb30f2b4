// The project's stand-in for the messenger's server (not the real one): organisations, which the chat list filters by.
package stubserver

object ApiOrgs {
    fun install(r: Router) {
        r.post("core/org/sync", h = ::sync)
        r.get("core/org", h = ::byIds)
    }

    /** Against the app's ids (radix 64, joined by "/"): the user's other organisations, changed ones and lost ones. */
    private fun sync(c: Call): Any {
        val me = c.user.id
        val since = Codec.parseTime(c.str("sync_time"))
        val known = (c.str("ids") ?: "").split("/").filter { it.isNotEmpty() }.map(Codec::unR64).toSet()
        val mine = c.state.orgs.values.filter { me in it.users || me in it.guests }
        return obj(
            "new" to mine.filter { it.id !in known }.map { it.id },
            "updated" to mine.filter { it.id in known && (since == null || it.timeUpdated.isAfter(since)) }.map { it.id },
            "removed" to known.filter { id -> mine.none { it.id == id } },
        )
    }

    private fun byIds(c: Call): Any {
        val ids = c.query["ids"]?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: listOf()
        return obj("orgs" to ids.mapNotNull { c.state.orgs[it] }.map { it.json(c.user.id) })
    }
}
