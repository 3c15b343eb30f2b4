package io.ralravio.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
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
    private val http = OkHttpClient()

    /** What the app's unescaping puts around each character; shown texts are compared without it. */
    private val filler = TextUtils.unescapeText("a")!!.substringBefore("a")

    @Before
    fun setUp() {
        AppHost.pointAppAt(server.start())
    }

    @After
    fun tearDown() {
        AppHost.endProcess()
        server.shutdown()
    }

    private fun plain(s: String) = if (filler.isEmpty()) s else s.replace(filler, "")

    private fun texts(v: View): List<String> =
        (if (v is TextView && v.visibility == View.VISIBLE && !v.text.isNullOrBlank()) listOf(plain(v.text.toString())) else listOf()) +
            (if (v is ViewGroup && v.visibility == View.VISIBLE) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOf())

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Signs alice in by the login screen. The app's socket follows the application's foreground (Scarlet's
     * lifecycle), which it watches only from the sign-in on: the user leaves the app and comes back, as between
     * two uses, so the socket opens.
     */
    private fun signIn(): Activity = AppHost.signInOnline(server)

    /** Opens the chat titled [title] by its row in the chat list, scrolling the list as a person does. */
    private fun openChat(activity: Activity, title: String) {
        val list = AppHost.view<RecyclerView>(activity, R.id.chatsListRV)!!
        var row: View? = null
        repeat(10) {
            row = row ?: rows(list).firstOrNull { title in texts(it) }
            if (row == null) { list.scrollBy(0, list.height / 2); AppHost.settle(200) }
        }
        row!!.performClick()
        AppHost.settleUntil(5000) { posts(activity).size > 3 }
    }

    private fun posts(activity: Activity) = AppHost.view<RecyclerView>(activity, R.id.recyclerView)?.let { texts(it) } ?: listOf()

    /** Whether a post holding [text] shows at the newest end of the list, where a person scrolls to see new posts. */
    private fun newestShows(activity: Activity, text: String): Boolean {
        val shown = AppHost.settleUntil(8000) {
            AppHost.view<RecyclerView>(activity, R.id.recyclerView)!!.scrollToPosition(0)
            posts(activity).any { it.contains(text) }
        }
        AppHost.settle(300)
        return shown
    }

    private fun postRow(activity: Activity, text: String): View =
        rows(AppHost.view(activity, R.id.recyclerView)!!).first { row -> texts(row).any { it.contains(text) } }
            .findViewById(R.id.postTextLayoutOuter)

    private fun tapPost(activity: Activity, text: String) { postRow(activity, text).performClick(); AppHost.settle(300) }

    /** Long-presses a post and taps the item of its menu with the title [item]. */
    private fun postMenu(activity: Activity, text: String, item: Int) {
        postRow(activity, text).performLongClick()
        AppHost.settle(500)
        val title = activity.getString(item)
        val menu = ShadowDialog.getLatestDialog().window!!.decorView
        fun find(v: View): View? = if (v is TextView && v.text.toString() == title) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(menu)!!.performClick()
        AppHost.settle(500)
    }

    private fun send(activity: Activity, text: String) {
        AppHost.type(activity, R.id.message, text)
        AppHost.click(activity, R.id.send)
    }

    private fun serverPosts(chatId: Int) = synchronized(server.state) { server.state.chats.getValue(chatId).posts.map { it.text } }

    private fun clipboard() = (AppHost.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text?.toString() ?: ""

    /** Carol's session on the server, signed in as her own client would. */
    private fun carolCookie(): String = http.newCall(
        Request.Builder().url(server.apiHost + "auth/login/password")
            .post("""{"email":"carol@example.test","password":"carol-pass-3"}""".toRequestBody(JSON)).build()
    ).execute().use { r -> r.headers("Set-Cookie").first { it.startsWith("sap=") }.substringBefore(";") }

    private fun asCarol(cookie: String, method: String, path: String, json: String) = http.newCall(
        Request.Builder().url(server.apiHost + path).header("Cookie", cookie).method(method, json.toRequestBody(JSON)).build()
    ).execute().use { assertEquals(200, it.code) }

    @Test
    fun openChatShowsTheServersPostsInOrderAndMarksThemRead() {
        val activity = signIn()
        openChat(activity, "General")
        val expected = serverPosts(1).map { it.substringBefore("\n").take(12) }
        assertTrue(AppHost.settleUntil(5000) { posts(activity).filter { p -> expected.any { p.startsWith(it) } }.size == 4 })
        // The list grows upwards: the newest post is the first row, the oldest the last.
        val shownOrder = posts(activity).mapNotNull { p -> expected.indexOfFirst { p.startsWith(it) }.takeIf { it >= 0 } }
        assertEquals(listOf(3, 2, 1, 0), shownOrder)
        // Seen posts are reported read (POST msg/lastread) up to the newest.
        assertTrue(AppHost.settleUntil(5000) { synchronized(server.state) { server.state.chats.getValue(1).members.getValue(1).lastRead } == 4 })
    }

    @Test
    fun sentPostAndReplyReachTheServerAndShowAndAnEmptyOneIsNotSent() {
        val activity = signIn()
        openChat(activity, "General")
        AppHost.click(activity, R.id.send)
        AppHost.settle(1000)
        assertEquals(4, serverPosts(1).size)
        send(activity, "Lunch at one")
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).size == 5 })
        assertEquals("Lunch at one", serverPosts(1).last())
        assertTrue(newestShows(activity, "Lunch at one"))
        // A tapped post is the one replied to.
        tapPost(activity, "Lunch at one")
        send(activity, "Read it")
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).size == 6 })
        assertEquals(5, synchronized(server.state) { server.state.chats.getValue(1).posts.last().replyNo })
    }

    @Test
    fun draftIsKeptWhenLeavingTheChat() {
        val activity = signIn()
        openChat(activity, "General")
        AppHost.type(activity, R.id.message, "Half a thought")
        AppHost.click(activity, R.id.appBarLeftIcon)
        AppHost.settle(1000)
        openChat(activity, "General")
        assertTrue(AppHost.settleUntil(3000) { AppHost.view<EditText>(activity, R.id.message)?.text.toString() == "Half a thought" })
    }

    @Test
    fun ownPostIsEditedAndDeletedOnTheServerAndOnScreen() {
        val activity = signIn()
        openChat(activity, "General")
        tapPost(activity, "Welcome to Acme")
        AppHost.click(activity, R.id.appBarEdit)
        assertEquals("Welcome to Acme's general chat", plain(AppHost.view<EditText>(activity, R.id.message)!!.text.toString()))
        send(activity, "Welcome, everyone")
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).first() == "Welcome, everyone" })
        assertTrue(AppHost.settleUntil(5000) { posts(activity).any { it.contains("Welcome, everyone") } })
        postMenu(activity, "Welcome, everyone", R.string.post_menu_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).first() == "" })
        assertTrue(AppHost.settleUntil(5000) { posts(activity).none { it.contains("Welcome, everyone") } })
    }

    @Test
    fun anotherUsersNewAndEditedPostAndTypingArriveOverTheWebsocket() {
        val activity = signIn()
        openChat(activity, "General")
        val carol = carolCookie()
        asCarol(carol, "POST", "amsg/post/1", """{"text":"Fresh from Carol","uuid":"c0ffee"}""")
        assertTrue(newestShows(activity, "Fresh from Carol"))
        asCarol(carol, "PUT", "amsg/post/1/5", """{"text":"Fresh, edited by Carol"}""")
        assertTrue(newestShows(activity, "Fresh, edited by Carol"))
        var socket: WebSocket? = null
        socket = http.newWebSocket(
            Request.Builder().url(server.socket).header("Cookie", carol).build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                    webSocket.send("""{"msg":"typing","data":{"thread_id":1}}""")
                }
            })
        try {
            assertTrue(AppHost.settleUntil(5000) { AppHost.view<TextView>(activity, R.id.typingText)?.text?.let { plain(it.toString()) }?.contains("Carol") == true })
        } finally {
            socket.close(1000, null)
        }
    }

    @Test
    fun aPostsLinkIsCopied() {
        val activity = signIn()
        openChat(activity, "General")
        postMenu(activity, "@alice can", R.string.post_menu_permalink)
        assertEquals(server.url + "#/threads/1#post_no-3", clipboard())
    }

    @Test
    fun invitedChatIsEntered() {
        val activity = signIn()
        openChat(activity, "Weekend plans")
        AppHost.click(activity, R.id.acceptChat)
        assertTrue(AppHost.settleUntil(5000) { synchronized(server.state) { server.state.chats.getValue(6).members.getValue(1).isNew } == false })
        AppHost.click(activity, R.id.appBarLeftIcon)
        AppHost.settle(1000)
        openChat(activity, "Weekend plans")
        assertFalse(AppHost.view<View>(activity, R.id.acceptChat) != null)
    }

    @Test
    fun invitedChatIsLeft() {
        val activity = signIn()
        openChat(activity, "Weekend plans")
        AppHost.click(activity, R.id.leaveChat)
        assertTrue(AppHost.settleUntil(5000) { synchronized(server.state) { 1 !in server.state.chats.getValue(6).members } })
    }

    private companion object {
        val JSON = "application/json".toMediaType()
    }
}
