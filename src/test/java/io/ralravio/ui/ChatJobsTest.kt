/*
 * Drives the chat screen through AppHost and checks each outcome twice: in the server's state,
 * read under its lock, and in the rows on screen. Another user's actions come from a separate
 * OkHttp client holding carol's session cookie, over REST and the websocket, so the app sees them
 * as any other user's. Each test gets a fresh server, and tearDown ends the app process before
 * shutting that server down.
 */
package io.ralravio.ui

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.ralravio.R
import io.ralravio.host.AppHost
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** J14-J16, J25-J27: the chat screen, from the launcher activity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    private val server = StubServer()
    /**
     * Used only for carol's side: her login, her REST calls and her websocket.
     */
    private val http = OkHttpClient()

    @Before
    fun setUp() {
        AppHost.pointAppAt(server.start())
    }

    @After
    fun tearDown() {
        AppHost.endProcess()
        server.shutdown()
    }

    /** Opens the chat titled [title] from the chat list; its posts show. */
    private fun openChat(activity: Activity, title: String) = AppHost.openChat(activity, title) { posts(activity).size > 3 }

    /**
     * Empty when no list is shown yet, so polling predicates keep waiting instead of failing
     * before the chat opens.
     */
    private fun posts(activity: Activity) = AppHost.view<RecyclerView>(activity, R.id.recyclerView)?.let(AppHost::plainTexts) ?: listOf()

    /** Whether a post holding [text] shows at the newest end of the list, where a person scrolls to see new posts. */
    private fun newestShows(activity: Activity, text: String): Boolean {
        val shown = AppHost.settleUntil(8000) {
            // Scrolled to on each poll because position 0 holds the newest post; a row must be
            // bound before its text can be read.
            AppHost.view<RecyclerView>(activity, R.id.recyclerView)!!.scrollToPosition(0)
            posts(activity).any { it.contains(text) }
        }
        // The extra settle lets the scroll finish after the match, before the caller goes on.
        AppHost.settle(300)
        return shown
    }

    private fun tapPost(activity: Activity, text: String) { AppHost.postRow(activity, text).performClick(); AppHost.settle(300) }

    /**
     * Texts in the server's own order, oldest first, read under the lock the server's threads also
     * hold.
     */
    private fun serverPosts(chatId: Int) = synchronized(server.state) { server.state.chats.getValue(chatId).posts.map { it.text } }

    /** Carol's session on the server, signed in as her own client would. */
    private fun carolCookie(): String = http.newCall(
        Request.Builder().url(server.apiHost + "auth/login/password")
            .post("""{"email":"carol@example.test","password":"carol-pass-3"}""".toRequestBody(JSON)).build()
    ).execute().use { r -> r.headers("Set-Cookie").first { it.startsWith("sap=") }.substringBefore(";") }

    /**
     * The status is checked inside use, so the response is closed even when the assertion fails.
     */
    private fun asCarol(cookie: String, method: String, path: String, json: String) = http.newCall(
        Request.Builder().url(server.apiHost + path).header("Cookie", cookie).method(method, json.toRequestBody(JSON)).build()
    ).execute().use { assertEquals(200, it.code) }

    @Test
    fun openChatShowsTheServersPostsInOrderAndMarksThemRead() {
        val activity = AppHost.signInOnline(server)
        openChat(activity, "General")
        // Rows are matched by the first 12 characters of each post's first line, since a row may
        // show more text or formatting around it.
        val expected = serverPosts(1).map { it.substringBefore("\n").take(12) }
        assertTrue(AppHost.settleUntil(5000) { posts(activity).filter { p -> expected.any { p.startsWith(it) } }.size == 4 })
        // The list grows upwards: the newest post is the first row, the oldest the last.
        val shownOrder = posts(activity).mapNotNull { p -> expected.indexOfFirst { p.startsWith(it) }.takeIf { it >= 0 } }
        // Indices into the server's order, reversed on screen: 4 posts give 3, 2, 1, 0.
        assertEquals(listOf(3, 2, 1, 0), shownOrder)
        // Seen posts are reported read (POST msg/lastread) up to the newest.
        assertTrue(AppHost.settleUntil(5000) { synchronized(server.state) { server.state.chats.getValue(1).members.getValue(1).lastRead } == 4 })
    }

    @Test
    fun sentPostAndReplyReachTheServerAndShowAndAnEmptyOneIsNotSent() {
        val activity = AppHost.signInOnline(server)
        openChat(activity, "General")
        // The message field is still empty here, so after the settle the server must still hold
        // its 4 posts.
        AppHost.click(activity, R.id.send)
        AppHost.settle(1000)
        assertEquals(4, serverPosts(1).size)
        AppHost.send(activity, "Lunch at one")
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).size == 5 })
        assertEquals("Lunch at one", serverPosts(1).last())
        assertTrue(newestShows(activity, "Lunch at one"))
        // A tapped post is the one replied to.
        tapPost(activity, "Lunch at one")
        AppHost.send(activity, "Read it")
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).size == 6 })
        // The reply points at post 5, the "Lunch at one" post, which was the fifth in General.
        assertEquals(5, synchronized(server.state) { server.state.chats.getValue(1).posts.last().replyNo })
    }

    @Test
    fun draftIsKeptWhenLeavingTheChat() {
        val activity = AppHost.signInOnline(server)
        openChat(activity, "General")
        AppHost.type(activity, R.id.message, "Half a thought")
        AppHost.click(activity, R.id.appBarLeftIcon)
        AppHost.settle(1000)
        openChat(activity, "General")
        assertTrue(AppHost.settleUntil(3000) { AppHost.view<EditText>(activity, R.id.message)?.text.toString() == "Half a thought" })
    }

    @Test
    fun ownPostIsEditedAndDeletedOnTheServerAndOnScreen() {
        val activity = AppHost.signInOnline(server)
        openChat(activity, "General")
        tapPost(activity, "Welcome to Acme")
        AppHost.click(activity, R.id.appBarEdit)
        assertEquals("Welcome to Acme's general chat", AppHost.plain(AppHost.view<EditText>(activity, R.id.message)!!.text.toString()))
        AppHost.send(activity, "Welcome, everyone")
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).first() == "Welcome, everyone" })
        assertTrue(AppHost.settleUntil(5000) { posts(activity).any { it.contains("Welcome, everyone") } })
        AppHost.postMenu(activity, "Welcome, everyone", R.string.post_menu_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The deleted post keeps its place as the first post, with empty text.
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).first() == "" })
        assertTrue(AppHost.settleUntil(5000) { posts(activity).none { it.contains("Welcome, everyone") } })
    }

    @Test
    fun anotherUsersNewAndEditedPostAndTypingArriveOverTheWebsocket() {
        val activity = AppHost.signInOnline(server)
        openChat(activity, "General")
        val carol = carolCookie()
        // General had 4 posts, so this one becomes post 5, the one the PUT below edits.
        asCarol(carol, "POST", "amsg/post/1", """{"text":"Fresh from Carol","uuid":"c0ffee"}""")
        assertTrue(newestShows(activity, "Fresh from Carol"))
        asCarol(carol, "PUT", "amsg/post/1/5", """{"text":"Fresh, edited by Carol"}""")
        assertTrue(newestShows(activity, "Fresh, edited by Carol"))
        var socket: WebSocket? = null
        socket = http.newWebSocket(
            Request.Builder().url(server.socket).header("Cookie", carol).build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                    // Sent once the socket opens; thread_id 1 is General, the chat alice has open.
                    webSocket.send("""{"msg":"typing","data":{"thread_id":1}}""")
                }
            })
        try {
            assertTrue(AppHost.settleUntil(5000) { AppHost.view<TextView>(activity, R.id.typingText)?.text?.let { AppHost.plain(it.toString()) }?.contains("Carol") == true })
        } finally {
            // 1000 is the websocket's normal-closure code; closing in finally keeps carol's socket
            // from outliving the test.
            socket.close(1000, null)
        }
    }

    @Test
    fun aPostsLinkIsCopied() {
        val activity = AppHost.signInOnline(server)
        openChat(activity, "General")
        AppHost.postMenu(activity, "@alice can", R.string.post_menu_permalink)
        // The menu acts on post 3, the one starting with "@alice can"; its link is the server's
        // URL plus the thread and post number.
        assertEquals(server.url + "#/threads/1#post_no-3", AppHost.clipboard())
    }

    @Test
    fun invitedChatIsEntered() {
        val activity = AppHost.signInOnline(server)
        openChat(activity, "Weekend plans")
        AppHost.click(activity, R.id.acceptChat)
        // Accepting clears alice's isNew flag in chat 6 on the server.
        assertTrue(AppHost.settleUntil(5000) { synchronized(server.state) { server.state.chats.getValue(6).members.getValue(1).isNew } == false })
        AppHost.click(activity, R.id.appBarLeftIcon)
        AppHost.settle(1000)
        openChat(activity, "Weekend plans")
        // Once the chat has been accepted, reopening it no longer shows the accept button.
        assertFalse(AppHost.view<View>(activity, R.id.acceptChat) != null)
    }

    @Test
    fun invitedChatIsLeft() {
        val activity = AppHost.signInOnline(server)
        openChat(activity, "Weekend plans")
        AppHost.click(activity, R.id.leaveChat)
        // Leaving removes alice, user 1, from chat 6's members on the server.
        assertTrue(AppHost.settleUntil(5000) { synchronized(server.state) { 1 !in server.state.chats.getValue(6).members } })
    }

    private companion object {
        /**
         * The content type of every request body this test sends as carol.
         */
        val JSON = "application/json".toMediaType()
    }
}
