// The project's stand-in for the messenger's server (not the real one): calls. POST core/call starts a chat's call or
// gives the one going on, with an access key to its room on the stand-in media server (MediaServer.kt); GET core/call
// lists the calls of the user's chats; every change is a "call" socket event to the chat's members.
package stubserver

import com.google.gson.JsonObject
import java.time.OffsetDateTime

/** One chat's call: its room on the media server, the keys handed out for it, who is in it and who declined. */
class CallRoom(val chatId: Int, val starterId: Int, val timeStarted: OffsetDateTime) {
    val sessionId = Codec.hex(8)
    val roomId = "room-" + Codec.hex(6)
    /** Access key to the user it was given to. */
    val keys = mutableMapOf<String, Int>()
    val peers = linkedMapOf<Int, Peer>()
    val declined = mutableSetOf<Int>()

    fun json(media: String) = obj(
        "media_server" to media, "sess_id" to sessionId, "silent" to false, "starter_id" to starterId,
        "time_started" to Codec.fmt(timeStarted), "users" to peers.keys.map { obj("id" to it) },
    )
}

class Calls(private val state: State) {
    /** By chat id. */
    val rooms = linkedMapOf<Int, CallRoom>()
    val media = MediaServer(state, this)

    fun install(r: Router) {
        r.post("core/call", h = ::call)
        r.get("core/call", h = ::list)
    }

    fun stop() = media.stop()

    private fun call(c: Call): Any {
        val me = c.user.id
        val chat = c.state.memberChat(c.int("chat_id") ?: fail(400, "invalid", "chat_id is required", "chat_id"), me)
        val created = chat.id !in rooms
        val room = rooms.getOrPut(chat.id) { CallRoom(chat.id, me, Codec.now()) }
        val key = Codec.hex(16)
        room.keys[key] = me
        if (created) changed(room)
        return obj("access_key" to key, "media_server" to media.address, "result" to if (created) "created" else "exists", "room_id" to room.roomId)
    }

    private fun list(c: Call): Any = JsonObject().apply {
        rooms.values.filter { c.user.id in (state.chats[it.chatId]?.members ?: mapOf()) }
            .forEach { add(it.chatId.toString(), it.json(media.address)) }
    }

    /** A user of another device starts a call in a chat and is in its room at once, as their app would be. */
    fun ring(userId: Int, chatId: Int): CallRoom {
        val chat = state.memberChat(chatId, userId)
        val room = rooms.getOrPut(chat.id) { CallRoom(chat.id, userId, Codec.now()) }
        media.enter(room, Peer(userId, null))
        return room
    }

    /** The call ends once its room is empty after a leave, or when the other member of a private chat declines. */
    fun end(room: CallRoom) {
        rooms.remove(room.chatId)
        changed(room)
    }

    fun changed(room: CallRoom) {
        val members = state.chats[room.chatId]?.members?.keys ?: return
        state.hub.pushAll(members, "call") { obj("chat_id" to room.chatId, "sess_id" to room.sessionId) }
    }
}
