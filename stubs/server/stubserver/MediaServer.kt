// The project's stand-in for the messenger's media server (not the real one): the call rooms of ApiCalls.kt, each a
// signalling websocket at wss://{media_server}/ws?access_key&room_id&user_id (approve, r-confirm both ways, heartbeats,
// session offer/answer with the room's "choirmaster", initial/join/leave, stream changes, user actions) and the
// https POST /leave and /reject. Served on 127.0.0.1 with a self-signed certificate; no media flows.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/** A user in a room: the socket of their app (none for a user of another device), their streams and raised hand. */
class Peer(val userId: Int, val socket: WebSocket?) {
    var audio = true
    var video = false
    var handUp = false
    var device: JsonObject? = null

    fun json() = obj("id" to userId, "audio" to audio, "video" to video, "hand_is_up" to handUp)
}

class MediaServer(private val state: State, private val calls: Calls) {
    private val server = MockWebServer()
    private var started = false
    /** Every frame the apps sent, with the sender's id, in order. */
    val received = mutableListOf<Pair<Int, JsonObject>>()
    /** Request ids of frames sent to the apps that they have not confirmed yet. */
    val unconfirmed = mutableSetOf<String>()
    /** Calls to /leave and /reject: the path and the user. */
    val requests = mutableListOf<Pair<String, Int>>()

    /** host:port, as core/call gives it; the server starts on first use. */
    val address: String
        get() {
            if (!started) start()
            return "127.0.0.1:${server.port}"
        }

    private fun start() {
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        server.protocols = listOf(Protocol.HTTP_1_1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        started = true
    }

    fun stop() {
        if (started) server.shutdown()
    }

    private fun handle(request: RecordedRequest): MockResponse {
        // MockWebServer queues every request it records; nothing reads them here, so they are dropped.
        server.takeRequest(0, TimeUnit.MILLISECONDS)
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        return synchronized(state) {
            when (url.encodedPath) {
                "/ws" -> {
                    val room = calls.rooms.values.firstOrNull { it.roomId == url.queryParameter("room_id") }
                    val userId = room?.keys?.get(url.queryParameter("access_key") ?: "")
                    if (room == null || userId == null || userId.toString() != url.queryParameter("user_id")) denied()
                    else MockResponse().withWebSocketUpgrade(Signalling(room, userId))
                }
                "/leave", "/reject" -> {
                    val body = runCatching { JsonParser.parseString(request.body.readUtf8()).asJsonObject }.getOrElse { JsonObject() }
                    val room = calls.rooms.values.firstOrNull { it.roomId == body.s("room_id") }
                    val userId = room?.keys?.get(body.s("access_key") ?: "")
                    if (room == null || userId == null || userId.toString() != body.s("user_id")) denied()
                    else {
                        requests += url.encodedPath to userId
                        if (url.encodedPath == "/leave") leave(room, userId) else reject(room, userId)
                        MockResponse().setHeader("Content-Type", "application/json").setBody("{}")
                    }
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    private fun denied() = MockResponse().setResponseCode(403).setHeader("Content-Type", "application/json")
        .setBody(obj("code" to "access_denied", "message" to "Unknown room or access key").toString())

    /** The user is out of the room; an empty room ends the call. */
    private fun leave(room: CallRoom, userId: Int) {
        exit(room, userId)
        if (room.peers.isEmpty()) calls.end(room) else calls.changed(room)
    }

    /** A declined private call ends for the caller too; in a group the others keep talking. */
    private fun reject(room: CallRoom, userId: Int) {
        room.declined += userId
        if (state.chats[room.chatId]?.pm == true) {
            room.peers.values.toList().forEach { peer ->
                send(peer, message("disconnect"))
                peer.socket?.close(1000, "declined")
            }
            room.peers.clear()
            calls.end(room)
        } else calls.changed(room)
    }

    /** Puts [peer] in the room: it gets everyone in it, the others get its join. */
    fun enter(room: CallRoom, peer: Peer) {
        room.peers[peer.userId] = peer
        send(peer, message("initial", obj("users" to room.peers.values.map { it.json() })))
        others(room, peer.userId).forEach { send(it, message("join", obj("user" to peer.json()))) }
        calls.changed(room)
    }

    private fun exit(room: CallRoom, userId: Int) {
        if (room.peers.remove(userId) == null) return
        others(room, userId).forEach { send(it, JsonObject().with("type" to "message", "message" to obj("type" to "leave", "src_user_id" to userId))) }
    }

    /** A user action of the room (speaking, or an admin muting someone's microphone or camera) sent to [userId]. */
    fun userAction(chatId: Int, userId: Int, action: String, by: Int) {
        val peer = calls.rooms[chatId]?.peers?.get(userId) ?: return
        val data = obj("action" to action, "userId" to by, "adminId" to by)
        send(peer, session(userId, obj("type" to "user-action", "userActionData" to data)))
    }

    private fun others(room: CallRoom, userId: Int) = room.peers.values.filter { it.userId != userId }

    private fun message(type: String, data: JsonObject? = null) =
        obj("type" to "message", "message" to obj("type" to type).apply { if (data != null) add("data", data) })

    private fun session(to: Int, data: JsonObject, from: Int = CHOIRMASTER) =
        obj("type" to "message", "message" to obj("type" to "session", "src_user_id" to from, "dst_user_id" to to, "data" to data))

    /** Frames that ask for a confirmation carry a request id the app echoes back as confirm_id. */
    private fun send(peer: Peer, frame: JsonObject) {
        val socket = peer.socket ?: return
        if (frame["type"].asString != "r-confirm-from-server" && frame["type"].asString != "hb") {
            val id = Codec.hex(8)
            frame.addProperty("request_id", id)
            unconfirmed += id
        }
        socket.send(frame.toString())
    }

    private inner class Signalling(private val room: CallRoom, private val userId: Int) : WebSocketListener() {
        private var peer: Peer? = null

        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(state) {
            peer = Peer(userId, webSocket)
            send(peer!!, obj("type" to "approve"))
        }

        override fun onMessage(webSocket: WebSocket, text: String) = synchronized(state) {
            val frame = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            val me = peer ?: return
            received += userId to frame
            val type = frame.s("type")
            if (type != "r-confirm-from-client") frame.s("request_id")?.let { webSocket.send(obj("type" to "r-confirm-from-server", "confirm_id" to it).toString()) }
            when (type) {
                "r-confirm-from-client" -> unconfirmed -= frame.s("confirm_id") ?: ""
                "hb" -> webSocket.send(obj("type" to "hb", "hb" to frame["hb"]).toString())
                "hand_up" -> me.handUp = frame["hand_up"]?.asBoolean ?: false
                "leave" -> if (room.peers[userId] === me) exit(room, userId).also { calls.changed(room) }
                "message" -> onSession(me, frame.getAsJsonObject("message"))
            }
        }

        private fun onSession(me: Peer, message: JsonObject?) {
            if (message?.s("type") != "session" || message["dst_user_id"]?.asInt != CHOIRMASTER) return
            val data = message.getAsJsonObject("data") ?: return
            when (data.s("type")) {
                "offer" -> {
                    val offer = data.getAsJsonObject("offer")
                    send(me, session(userId, obj("type" to "answer", "answer" to obj("type" to "answer", "sdp" to answer(offer.s("sdp") ?: "")))))
                    if (room.peers[userId] !== me) enter(room, me)
                }
                "streamchange" -> {
                    data["audio"]?.let { me.audio = it.asBoolean }
                    data["video"]?.let { me.video = it.asBoolean }
                    val change = obj("type" to "streamchange", "audio" to me.audio, "video" to me.video)
                    others(room, userId).forEach { send(it, session(it.userId, change, from = userId)) }
                }
                "device-info" -> me.device = data
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = gone()

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = gone()

        private fun gone() = synchronized(state) {
            if (room.peers[userId] === peer) exit(room, userId).also { calls.changed(room) }
        }
    }

    companion object {
        /** The room's mixer, which every app offers its streams to. */
        const val CHOIRMASTER = 14548

        /** One self-signed certificate per run, so the host can trust it before any app or server starts. */
        val certificate: HeldCertificate by lazy {
            HeldCertificate.Builder().commonName("stub media server").addSubjectAlternativeName("127.0.0.1").build()
        }

        /** The certificate in a PKCS12 trust store (password "stub"), for the host's javax.net.ssl.trustStore. */
        val trustStore: File by lazy {
            File.createTempFile("stub-media", ".p12").apply {
                deleteOnExit()
                val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
                store.setCertificateEntry("stub-media", certificate.certificate)
                outputStream().use { store.store(it, "stub".toCharArray()) }
            }
        }

        /** The answer to an offer: the same media sections, each direction seen from this side. */
        fun answer(offer: String): String {
            val out = StringBuilder("v=0\r\no=- ${offer.hashCode().toLong() and 0xffffffff} 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n")
            var inMedia = false
            offer.split("\r\n", "\n").filter { it.isNotEmpty() }.forEach { line ->
                if (line.startsWith("m=")) inMedia = true
                if (!inMedia) return@forEach
                out.append(
                    when (line) {
                        "a=sendonly" -> "a=recvonly"
                        "a=recvonly" -> "a=sendonly"
                        else -> line
                    }
                ).append("\r\n")
            }
            return out.toString()
        }
    }
}

private fun JsonObject.s(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
