// The project's stand-in for the messenger's server (not the real one): routing, requests, answers and errors.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.util.concurrent.TimeUnit
import okio.GzipSink
import okio.buffer

private val gson = GsonBuilder().serializeNulls().create()

/** A JSON object from pairs; values that are not JSON yet go through Gson (lists, maps, numbers, null). */
fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().with(*pairs)

fun JsonObject.with(vararg pairs: Pair<String, Any?>): JsonObject = apply {
    pairs.forEach { (k, v) -> add(k, v as? JsonElement ?: if (v == null) JsonNull.INSTANCE else gson.toJsonTree(v)) }
}

fun ok(data: JsonElement = JsonObject()): JsonObject = obj("status" to "success", "data" to data, "message" to "")

/** An answer other than 200; its body has the keys the app's ApiErrorDto and UnauthorizedError read. */
class HttpError(val status: Int, val body: JsonObject) : Exception(body.toString())

fun fail(status: Int, code: String, message: String, field: String = "non_field", extra: JsonObject? = null): Nothing =
    throw HttpError(status, obj("code" to code, "message" to message, "codes" to obj(field to code), "extra" to extra))

/** Who may call a route: anyone, a session still waiting for its two-step code, or a signed-in user. */
enum class Access { OPEN, PENDING, USER }

class Call(
    val state: State,
    val request: RecordedRequest,
    val vars: Map<String, String>,
    val query: Map<String, String>,
    val body: JsonObject,
) {
    val cookieKey: String? = request.getHeader("Cookie")?.split(";")?.map { it.trim() }
        ?.firstOrNull { it.startsWith("sap=") }?.removePrefix("sap=")?.trim('"')?.takeIf { it.isNotEmpty() }
    var session: Session? = null
    val headers = mutableListOf<Pair<String, String>>()

    val user: User get() = state.users.getValue(session!!.userId)

    fun str(name: String): String? = body[name]?.takeIf { !it.isJsonNull }?.asString

    fun int(name: String): Int? = body[name]?.takeIf { !it.isJsonNull }?.asInt

    fun id(name: String): Int = vars[name]?.toIntOrNull() ?: fail(404, "not_found", "No such $name")

    fun setSession(key: String?) {
        headers += "Set-Cookie" to if (key == null) "sap=; Path=/; Max-Age=0" else "sap=$key; Path=/; Max-Age=2592000; HttpOnly"
    }
}

class Route(val method: String, val pattern: List<String>, val access: Access, val handler: (Call) -> Any)

class Router {
    private val routes = mutableListOf<Route>()

    fun get(path: String, access: Access = Access.USER, h: (Call) -> Any) = add("GET", path, access, h)
    fun post(path: String, access: Access = Access.USER, h: (Call) -> Any) = add("POST", path, access, h)
    fun put(path: String, access: Access = Access.USER, h: (Call) -> Any) = add("PUT", path, access, h)
    fun delete(path: String, access: Access = Access.USER, h: (Call) -> Any) = add("DELETE", path, access, h)

    private fun add(method: String, path: String, access: Access, h: (Call) -> Any) {
        routes += Route(method, path.split("/"), access, h)
    }

    /** The matching route with the fewest {variables}, so "core/chat/search" wins over "core/chat/{id}". */
    fun match(method: String, path: List<String>): Pair<Route, Map<String, String>>? = routes
        .filter { it.method == method && it.pattern.size == path.size }
        .mapNotNull { r ->
            val vars = mutableMapOf<String, String>()
            val fits = r.pattern.indices.all { i ->
                val p = r.pattern[i]
                if (p.startsWith("{")) true.also { vars[p.trim('{', '}')] = path[i] } else p == path[i]
            }
            if (fits) r to vars else null
        }
        .minByOrNull { (r, _) -> r.pattern.count { it.startsWith("{") } }

    /**
     * One request: "/api/x" and root paths go to API route "x", "/files/x" to "files/x", "/ws" to "ws".
     * Handlers run one at a time under the state's lock.
     */
    fun handle(state: State, request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val segments = url.pathSegments.filter { it.isNotEmpty() }.let { if (it.firstOrNull() == "api") it.drop(1) else it }
        val query = url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" }
        val answer = try {
            val (route, vars) = match(request.method ?: "GET", segments)
                ?: fail(404, "not_found", "No route ${request.method} ${segments.joinToString("/")}".also { println("[stub-server] $it") })
            val isJson = request.getHeader("Content-Type")?.contains("json") == true
            val body = if (!isJson) JsonObject() else runCatching { JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject }
                .getOrElse { JsonObject() }
            synchronized(state) {
                val call = Call(state, request, vars, query, body)
                if (route.access != Access.OPEN) call.session = state.sessionFor(call.cookieKey, route.access)
                answer(route.handler(call), call.headers)
            }
        } catch (e: HttpError) {
            json(e.status, e.body)
        } catch (e: Exception) {
            e.printStackTrace()
            json(500, obj("code" to "server_error", "message" to e.toString()))
        }
        state.delays[segments.joinToString("/")]?.let { answer.setHeadersDelay(it, TimeUnit.MILLISECONDS) }
        return answer.apply { if (state.gzip && request.getHeader("Accept-Encoding")?.contains("gzip") == true) gzip() }
    }

    /** The body gzip-compressed, as a real server sends it to a client that accepts it. */
    private fun MockResponse.gzip() = getBody()?.let { body ->
        setBody(Buffer().apply { GzipSink(this).buffer().use { it.writeAll(body) } }).setHeader("Content-Encoding", "gzip")
    }

    private fun answer(result: Any, headers: List<Pair<String, String>>): MockResponse =
        (if (result is MockResponse) result else json(200, result as JsonElement))
            .apply { headers.forEach { (k, v) -> addHeader(k, v) } }

    private fun json(status: Int, body: JsonElement) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())
}
