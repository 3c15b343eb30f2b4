// The project's stand-in for the messenger's server (not the real one): the websocket at /ws, its {msg, ver, data}
// frames with a rising ver per user, heartbeats and presences, and ws/missed and ws/sync.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.OffsetDateTime
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

class Hub(private val state: State) {
    private class Conn(val userId: Int, var sessionKey: String) {
        var socket: WebSocket? = null
    }

    private class Event(val ver: Int, val msg: String, val time: OffsetDateTime)

    private val conns = mutableListOf<Conn>()
    private val versions = mutableMapOf<Int, Int>()
    private val log = mutableMapOf<Int, ArrayDeque<Event>>()
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "stub-server-sync").apply { isDaemon = true } }

    fun install(r: Router) {
        r.get("ws", h = ::upgrade)
        r.get("ws/missed", h = ::missed)
        r.get("ws/sync", h = ::sync)
    }

    /** Every 5 s each connected user gets a SYNC frame, which the app reads as "the socket is alive". */
    fun start() {
        timer.scheduleAtFixedRate({
            synchronized(state) { conns.map { it.userId }.distinct().forEach { push(it, "SYNC", obj()) } }
        }, SYNC_SECONDS, SYNC_SECONDS, TimeUnit.SECONDS)
    }

    fun stop() {
        timer.shutdownNow()
        synchronized(state) { conns.forEach { it.socket?.close(1001, "server stopped") } }
    }

    /** One event for one user: the next version, kept for ws/missed, sent to each of the user's sockets. */
    fun push(userId: Int, msg: String, data: JsonElement) {
        val ver = (versions[userId] ?: 0) + 1
        versions[userId] = ver
        log.getOrPut(userId) { ArrayDeque() }.apply {
            addLast(Event(ver, msg, Codec.now()))
            if (size > LOG_SIZE) removeFirst()
        }
        val frame = obj("msg" to msg, "ver" to ver, "data" to data).toString()
        conns.filter { it.userId == userId }.forEach { it.socket?.send(frame) }
    }

    fun pushAll(userIds: Collection<Int>, msg: String, data: (Int) -> JsonElement) = userIds.forEach { push(it, msg, data(it)) }

    fun threadUpdate(chat: Chat) = pushAll(chat.members.keys, "thread_update") {
        obj(
            "thread_id" to chat.id, "posts_count" to chat.posts.size, "last_read_post_no" to chat.members[it]?.lastRead,
            "time_updated" to Codec.fmt(chat.timeUpdated), "last_msg" to chat.lastMsg,
        )
    }

    fun threadEdit(chat: Chat, userIds: Collection<Int> = chat.members.keys) =
        pushAll(userIds, "thread_edit") { obj("thread_id" to chat.id) }

    /** A change [by] a user to a group (group_created, group_updated, group_edit, group_deleted) for [userIds]. */
    fun groupEvent(msg: String, group: Group, by: Int, userIds: Collection<Int> = group.users) =
        pushAll(userIds, msg) { obj("user_id" to by, "group_id" to group.id) }

    fun rekey(old: String, new: String) = conns.filter { it.sessionKey == old }.forEach { it.sessionKey = new }

    fun close(sessionKey: String) = conns.filter { it.sessionKey == sessionKey }.forEach { it.socket?.close(1000, "signed out") }

    private fun upgrade(c: Call): MockResponse {
        val conn = Conn(c.user.id, c.session!!.key)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(state) {
                conn.socket = webSocket
                conns += conn
                webSocket.send(obj("msg" to "handshake", "ver" to (versions[conn.userId] ?: 0), "data" to obj("user_id" to conn.userId)).toString())
                presence(conn.userId, "online")
            }

            override fun onMessage(webSocket: WebSocket, text: String) = synchronized(state) { onFrame(conn, text) }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = gone(conn)

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = gone(conn)
        })
    }

    private fun gone(conn: Conn) {
        synchronized(state) {
            if (conns.remove(conn) && conns.none { it.userId == conn.userId }) presence(conn.userId, "offline")
        }
    }

    /** Frames from the app: {"hb":1} every 15 s keeps the user online; typing goes to the chat's other members. */
    private fun onFrame(conn: Conn, text: String) {
        val frame = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        if (frame.has("hb")) {
            if (state.presences[conn.userId]?.status != "online") presence(conn.userId, "online")
        } else if (frame["msg"]?.asString == "typing") {
            val chat = state.chats[frame.getAsJsonObject("data")?.get("thread_id")?.asInt] ?: return
            if (conn.userId !in chat.members) return
            pushAll(chat.members.keys.filter { it != conn.userId && online(it) }, "typing") {
                obj("thread_id" to chat.id.toString(), "user_id" to conn.userId.toString())
            }
        }
    }

    fun online(userId: Int) = conns.any { it.userId == userId }

    fun presence(userId: Int, status: String) {
        val p = state.presences.getOrPut(userId) { Presence(status, Codec.now()) }
        p.status = status
        p.dt = Codec.now()
        val data = JsonArray().apply { add(presenceJson(userId, p).with("id" to userId)) }
        conns.map { it.userId }.distinct().forEach { push(it, "presences-update", data) }
    }

    /** "extra" (the custom status) only when set: the app reads a present "extra" with asString, which a JSON null would break. */
    fun presenceJson(userId: Int, p: Presence?): JsonObject =
        obj("status" to (p?.status ?: "offline"), "dt" to Codec.fmt(p?.dt ?: state.users[userId]?.timeUpdated))
            .apply { p?.extra?.let { addProperty("extra", it) } }

    /** ws/missed?range=a-b: the types of the caller's events with versions a..b. */
    private fun missed(c: Call): JsonObject {
        val (from, to) = (c.query["range"] ?: "").split("-").map { it.toIntOrNull() ?: 0 }.let { it.first() to it.last() }
        return obj("types" to events(c.user.id).filter { it.ver in from..to }.map { it.msg })
    }

    /** ws/sync?sync_time=t: the types of the caller's events after t. */
    private fun sync(c: Call): JsonObject {
        val since = Codec.parseTime(c.query["sync_time"]) ?: OffsetDateTime.MIN
        return obj("types" to events(c.user.id).filter { it.time.isAfter(since) }.map { it.msg }.distinct())
    }

    private fun events(userId: Int): List<Event> = log[userId]?.toList() ?: listOf()

    private companion object {
        const val SYNC_SECONDS = 5L
        const val LOG_SIZE = 500
    }
}
