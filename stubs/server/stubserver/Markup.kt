// The project's stand-in for the messenger's server (not the real one): splits post text into the text_parsed
// pieces the app draws. Every piece keeps its source in "value", so the pieces joined give the text back.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object Markup {
    /** Also a tooltip, written "[?shown text](description)". */
    private val TOKEN = Regex("""\n|\[([ xх])]\(([^)]*)\)|https?://\S+|@@[\p{L}\p{N}_]+|@[\p{L}\p{N}_]+(?:\.[\p{L}\p{N}_]+)*|#[\p{L}\p{N}_]+|\[\?([^\]]*)]\(([^)]*)\)""")
    private val SPECIAL = setOf("all", "here", "admin")

    fun parse(text: String, state: State): JsonArray {
        val out = JsonArray()
        var at = 0
        TOKEN.findAll(text).forEach { m ->
            if (m.range.first > at) out.add(plain(text.substring(at, m.range.first)))
            out.add(token(m, state))
            at = m.range.last + 1
        }
        if (at < text.length) out.add(plain(text.substring(at)))
        return out
    }

    /** User ids a post's pieces mention; "@all" mentions every member but the author. */
    fun mentioned(post: Post, chat: Chat): Set<Int> = post.parsed.map { it.asJsonObject }.flatMap {
        when (it["type"].asString) {
            "mention" -> listOf(it["id"].asInt)
            "mention_special" -> if (it["name"].asString == "admin") chat.admins else chat.members.keys
            else -> listOf()
        }
    }.toSet() - post.userId

    private fun token(m: MatchResult, state: State): JsonObject {
        val v = m.value
        return when {
            v == "\n" -> obj("type" to "br", "value" to v)
            v.startsWith("[?") -> obj("type" to "tooltip", "value" to v, "text" to m.groupValues[3], "description" to m.groupValues[4])
            v.startsWith("[") -> obj("type" to "checkbox", "value" to v, "text" to m.groupValues[2], "description" to m.groupValues[1])
            v.startsWith("http") -> obj("type" to "link", "value" to v)
            v.startsWith("#") -> obj("type" to "tag", "value" to v)
            v.startsWith("@@") -> state.groups.values.firstOrNull { it.uniqueName.equals(v.drop(2), ignoreCase = true) }?.let {
                obj("type" to "mention_group", "value" to v, "id" to it.id, "name" to it.uniqueName)
            } ?: plain(v)
            v.drop(1).lowercase() in SPECIAL -> obj("type" to "mention_special", "value" to v, "name" to v.drop(1).lowercase())
            else -> state.userByName(v.drop(1))?.let {
                obj("type" to "mention", "value" to v, "id" to it.id, "name" to it.uniqueName)
            } ?: plain(v)
        }
    }

    private fun plain(s: String) = obj("type" to "text", "value" to s)
}
