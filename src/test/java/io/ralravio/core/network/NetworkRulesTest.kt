package io.ralravio.core.network

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.google.gson.JsonArray
import io.ralravio.R
import io.ralravio.core.data.socket.WebsocketClient
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.socket.GroupCreatedData
import io.ralravio.core.model.socket.GroupData
import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.network.error.ServerError
import io.ralravio.core.network.post.PostApi
import io.ralravio.core.network.socket.model.SocketEvent
import io.ralravio.core.network.socket.model.TypingEventDto
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.storage.entity.PmReadEventEntity
import io.ralravio.host.AppHost
import io.ralravio.ui.main.flow.MainFlowMvpFragment
import java.time.OffsetDateTime
import java.util.Collections
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubserver.Codec
import stubserver.Markup
import stubserver.Reminder
import stubserver.StubServer
import stubserver.obj

/**
 * The rules of the network layer, against the stand-in server, through the objects the app builds at its start:
 * RalravioAuthenticator's 401 cookie refresh, ErrorResponseInterceptor's answers, WebsocketClientImpl's event dispatch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // every chat row of the list on one screen
class NetworkRulesTest {
    private val server = StubServer()
    private lateinit var url: String
    private lateinit var app: ActivityController<Activity>

    @Before
    fun setUp() {
        url = server.start()
        AppHost.pointAppAt(url)
    }

    @After
    fun tearDown() {
        AppHost.endProcess()
        server.shutdown()
    }

    private fun start(): Activity {
        app = AppHost.launch()
        return app.get().also { AppHost.settle(500) }
    }

    private fun signIn(): Activity = start().also { a ->
        AppHost.signIn(a)
        assertTrue(AppHost.chatsShown(a))
    }

    private fun aliceKey() = synchronized(server.state) { server.state.sessions.values.single { it.userId == 1 }.key }

    /** The error a call of the app's API ends with, as its subscribers get it. */
    private fun failure(call: () -> Single<*>): Throwable? =
        AppHost.off { call().test().awaitDone(20, TimeUnit.SECONDS).errors().firstOrNull() }

    @Test
    fun expiredSessionIsRefreshedOnceAndAStaleCookieIsRetriedWithTheStoredOne() {
        signIn()
        val old = aliceKey()
        // The user leaves the app; meanwhile the server lets the session expire.
        app.pause().stop().destroy()
        assertTrue(AppHost.settleUntil(10000) { synchronized(server.state) { !server.state.hub.online(1) } })
        synchronized(server.state) { server.state.expireSessions() }
        // The next start's calls get 401 for the cookie the app holds: it asks a new key and goes on.
        AppHost.restartProcess()
        assertTrue(AppHost.chatsShown(start()))
        val new = aliceKey()
        assertNotEquals(old, new)
        val jar = AppHost.app<PersistentCookieJar>().loadForRequest("${url}api/auth/init".toHttpUrl())
        assertEquals(listOf("sap" to new), jar.map { it.name to it.value })

        // A call that still carries the old key (the jar has no cookie for this host name, so the key sent stays)
        // gets 401 for a key other than the stored one: it is sent again with the stored key, without a refresh.
        val stale = Request.Builder().url("${url.replace("127.0.0.1", "localhost")}api/user/me").header("Cookie", "sap=$old").build()
        assertEquals(200, AppHost.off { AppHost.app<OkHttpClient>().newCall(stale).execute().use { it.code } })
        assertEquals(new, aliceKey())
    }

    @Test
    fun sessionTheServerNoLongerKnowsSignsTheAppOut() {
        val a = signIn()
        // Signed out elsewhere: the key is gone, so the refresh is refused too.
        synchronized(server.state) { server.state.sessions.clear() }
        assertTrue(failure { AppHost.app<PostApi>().getReadPosts(1) } != null)
        assertTrue(AppHost.settleUntil(8000) { AppHost.view<View>(a, R.id.signIn) != null })
        assertEquals(0, AppHost.app<CurrentUserHolder>().userId)
    }

    @Test
    fun forbiddenAnswerBecomesTheServersErrorAndOtherClientErrorsItsCode() {
        signIn()
        // Design is visible to alice's organisation, but she is not a member: 403 with the server's error body.
        val forbidden = failure { AppHost.app<PostApi>().pinMessage(3, 1) } as ApiErrorDto
        assertEquals("not_member", forbidden.code)
        assertEquals("Not a member of this chat", forbidden.errorMessage)
        assertFalse(forbidden.captchaRequired)
        // The same answer gzip-compressed, as a real server sends it: the body is inflated before it is read.
        synchronized(server.state) { server.state.gzip = true }
        assertEquals("not_member", (failure { AppHost.app<PostApi>().pinMessage(3, 1) } as ApiErrorDto).code)
        // 404 carries a JSON body too, yet only its status reaches the caller.
        val missing = failure { AppHost.app<PostApi>().pinMessage(1, 99) }
        assertEquals(404, (missing as ServerError).code)
    }

    private fun mainFlowSocket(a: Activity): WebsocketClient =
        AppHost.fragments(a).filterIsInstance<MainFlowMvpFragment>().first().scope.getInstance(WebsocketClient::class.java)

    private fun push(msg: String, data: Any) = synchronized(server.state) {
        server.state.hub.push(1, msg, if (data is JsonArray) data else obj(*(data as Map<*, *>).map { (k, v) -> k as String to v }.toTypedArray()))
    }

    @Test
    fun socketEventsReachTheirStreamsAndAMalformedOneStopsThemUntilTheReconnectTimer() {
        val a = signIn()
        AppHost.comeBack(app, server)
        val ws = mainFlowSocket(a)
        val typing = Collections.synchronizedList(mutableListOf<TypingEventDto>())
        val read = Collections.synchronizedList(mutableListOf<PmReadEventEntity>())
        val groups = Collections.synchronizedList(mutableListOf<GroupData>())
        val presences = Collections.synchronizedList(mutableListOf<SocketEvent>())
        ws.socketEventsObservable().subscribe { typing += it }
        ws.socketPmReadEventsObservable().subscribe { read += it }
        ws.socketGroupObservable().subscribe { groups += it }
        ws.socketPresencesObservable().subscribe { presences += it }

        push("no_such_event", mapOf("thread_id" to 1))
        push("typing", mapOf("thread_id" to "1", "user_id" to "2"))
        push("pm_thread_posts_was_read", mapOf("post_no" to "3", "thread_id" to "2"))
        push("group_created", mapOf("user_id" to 2, "group_id" to 1))
        push("presences-update", JsonArray().apply { add(obj("id" to 2, "status" to "online", "dt" to "2026-01-01T10:00:00Z")) })
        val bob = { presences.mapNotNull { it.initialPresenceData?.get(2) } }
        assertTrue(AppHost.settleUntil(5000) { bob().isNotEmpty() })
        assertEquals(listOf(TypingEventDto(1, 2)), typing.toList())
        assertEquals(listOf(PmReadEventEntity(post_no = 3, thread_id = 2)), read.toList())
        assertEquals(listOf<GroupData>(GroupCreatedData(2, 1)), groups.toList())
        assertEquals("online", bob().single().status)

        // A typing event whose user id is no number ends the event subscription; events that follow are lost
        // until the reconnect timer finds the socket silent and subscribes again.
        push("typing", mapOf("thread_id" to "1", "user_id" to "bob"))
        push("typing", mapOf("thread_id" to "1", "user_id" to "3"))
        AppHost.settle(2000)
        assertEquals(1, typing.size)
        assertTrue(AppHost.settleUntil(40000) {
            push("typing", mapOf("thread_id" to "1", "user_id" to "4"))
            AppHost.settle(500)
            typing.size > 1
        })
        assertEquals(TypingEventDto(1, 4), typing.last())
    }

    @Test
    fun eventsMissedWhileTheSocketWasDownAreSyncedAfterItReconnects() {
        val a = signIn()
        AppHost.comeBack(app, server)
        val count = { AppHost.view<TextView>(a, R.id.remindersCount)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString() }
        val before = count()
        // The user leaves the app: its socket closes.
        app.pause().stop()
        assertTrue(AppHost.settleUntil(10000) { synchronized(server.state) { !server.state.hub.online(1) } })
        synchronized(server.state) {
            server.state.reminders += Reminder(1, 1, 1, 1, OffsetDateTime.now().minusHours(1), false)
            server.state.reminders += Reminder(2, 1, 4, 1, OffsetDateTime.now().minusHours(1), false)
            // The reminders fire while the app is away: it misses both events.
            server.state.hub.push(1, "remind_notification", obj())
            server.state.hub.push(1, "remind_notification", obj())
        }
        // Back in the app, the next event's version jumps: the app asks ws/missed and runs the reminders' sync.
        app.restart().resume()
        assertTrue(AppHost.settleUntil(15000) { synchronized(server.state) { server.state.hub.online(1) } })
        assertTrue(AppHost.settleUntil(10000) { count() == "2" })
        assertNotEquals("2", before)
    }

    @Test
    fun chatListFollowsARenameAndAnEditOfTheLastPostOverTheSocket() {
        val a = signIn()
        AppHost.comeBack(app, server)
        synchronized(server.state) {
            val s = server.state
            // The last post of Weekend plans is edited: only a post_edit comes, no thread_update.
            s.chats.getValue(6).posts.last().apply {
                text = "Hiking on Sunday instead"; parsed = Markup.parse(text, s); timeEdited = Codec.now(); ver++
                s.hub.push(1, "post_edit", obj("thread_id" to 6, "in_thread_no" to no))
            }
        }
        assertTrue(AppHost.settleUntil(5000) { AppHost.chatRow(a, "Weekend plans")?.let { AppHost.texts(it).contains(TextUtils.unescapeText("Hiking on Sunday instead")) } == true })
        // Bob renames himself: the server tells those who share a chat with him, and his private chat is retitled.
        synchronized(server.state) {
            server.state.users.getValue(2).apply { name = "Robert Brown"; timeUpdated = Codec.now() }
            server.state.hub.push(1, "user_update", obj("user_id" to 2))
        }
        assertTrue(AppHost.settleUntil(5000) { AppHost.chatRow(a, "Robert Brown") != null })
    }
}
