// The project's stand-in for the messenger's server (not the real one): one local HTTP and websocket server for
// the app's api host (/api/), file host (/files/) and socket (/ws), run in-process by tests or by Main.
package stubserver

import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StubServer @JvmOverloads constructor(private val seed: File = File("stubs/server/seed.json")) {
    private val server = MockWebServer()
    private val router = Router()
    lateinit var state: State
        private set
    lateinit var url: String
        private set

    val apiHost get() = url + "api/"
    val fileHost get() = url + "files/"
    val socket get() = url.replaceFirst("http", "ws") + "ws"

    /** Starts on 127.0.0.1 at [port] (0: a free one) with the seed's state; gives the base URL. */
    @JvmOverloads
    fun start(port: Int = 0): String {
        state = State(JsonParser.parseString(seed.readText()).asJsonObject)
        listOf(ApiAuth::install, ApiUsers::install, ApiChats::install, ApiOrgs::install, ApiPosts::install, ApiChatList::install, ApiPeople::install, ApiInvites::install, ApiProfile::install, ApiFiles::install, ApiPostActions::install, ApiPolls::install, ApiMentions::install, ApiDeferred::install, ApiReminders::install, ApiChatMore::install, state.calls::install, state.hub::install)
            .forEach { it(router) }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // MockWebServer queues every request it records; nothing reads them here, so they are dropped.
                server.takeRequest(0, TimeUnit.MILLISECONDS)
                return router.handle(state, request)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        state.hub.start()
        url = "http://127.0.0.1:${server.port}/"
        println("[stub-server] listening: api $apiHost files $fileHost socket $socket")
        return url
    }

    fun shutdown() {
        state.hub.stop()
        state.calls.stop()
        server.shutdown()
    }

    /** The last code "mailed" or "texted" to an e-mail or phone number (kinds: password recovery, activation, ...). */
    @JvmOverloads
    fun lastCode(to: String, kind: String? = null): String? = synchronized(state) { state.lastCode(to, kind) }

    /** The current two-step code of a user, from the secret the server keeps for them. */
    fun totp(email: String): String? = synchronized(state) { state.userByEmail(email)?.totpSecret?.let { Codec.totp(it) } }
}
