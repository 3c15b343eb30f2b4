package io.ralravio.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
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
import stubserver.Chat
import stubserver.Codec
import stubserver.Member
import stubserver.Post
import stubserver.StubServer
import stubserver.User
import stubserver.obj

/** J14-J16, J25-J27, the parts ChatJobsTest leaves: selection, quotes, mentions, checkboxes, ticks, presences, bots, branches. */
@RunWith(RobolectricTestRunner::class)
class ChatMoreJobsTest {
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

    /** Signs alice in by the login screen and brings the app to the foreground again, so its socket opens. */
    private fun signIn(): Activity = AppHost.signInOnline(server)

    /** Opens the chat titled [title] by its row in the chat list, scrolling the list as a person does. */
    private fun openChat(activity: Activity, title: String, posts: Int = 3) {
        val list = AppHost.view<RecyclerView>(activity, R.id.chatsListRV)!!
        var row: View? = null
        repeat(10) {
            row = row ?: rows(list).firstOrNull { title in texts(it) }
            if (row == null) { list.scrollBy(0, list.height / 2); AppHost.settle(200) }
        }
        row!!.performClick()
        AppHost.settleUntil(5000) { postRows(activity).size >= posts }
    }

    private fun postRows(activity: Activity) = AppHost.view<RecyclerView>(activity, R.id.recyclerView)?.let { rows(it) } ?: listOf()

    private fun row(activity: Activity, text: String): View = postRows(activity).first { row -> texts(row).any { it.contains(text) } }

    private fun postRow(activity: Activity, text: String): View = row(activity, text).findViewById(R.id.postTextLayoutOuter)

    private fun shows(activity: Activity, text: String) = AppHost.settleUntil(8000) {
        AppHost.view<RecyclerView>(activity, R.id.recyclerView)?.scrollToPosition(0)
        postRows(activity).any { row -> texts(row).any { it.contains(text) } }
    }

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

    /** Taps the clickable part of a post's text that shows [label], as a finger on that word does. */
    private fun tapSpan(activity: Activity, label: String) {
        fun find(v: View): TextView? = if (v is TextView && plain(v.text.toString()).contains(label) && v.text is Spanned) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val view = postRows(activity).firstNotNullOf { find(it) }
        val text = view.text as Spanned
        val at = plain(text.toString()).indexOf(label)
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { plain(text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString()).contains(label) || text.getSpanStart(it) <= at && at < text.getSpanEnd(it) }
            .onClick(view)
        AppHost.settle(500)
    }

    private fun message(activity: Activity) = AppHost.view<EditText>(activity, R.id.message)!!

    /** Types at the cursor of the message field, the way a keyboard adds text. */
    private fun typeAtCursor(activity: Activity, text: String) {
        val field = message(activity)
        field.text.insert(field.selectionStart.coerceAtLeast(0), text)
        AppHost.settle(500)
    }

    private fun send(activity: Activity, text: String) {
        AppHost.type(activity, R.id.message, text)
        AppHost.click(activity, R.id.send)
    }

    private fun serverPosts(chatId: Int) = synchronized(server.state) { server.state.chats.getValue(chatId).posts.toList() }

    private fun clipboard() = (AppHost.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text?.toString() ?: ""

    /** A session of [email] on the server, signed in as that user's own client would be (with the two-step code if set). */
    private fun cookieOf(email: String, password: String): String {
        val cookie = http.newCall(
            Request.Builder().url(server.apiHost + "auth/login/password")
                .post("""{"email":"$email","password":"$password"}""".toRequestBody(JSON)).build()
        ).execute().use { r -> r.headers("Set-Cookie").first { it.startsWith("sap=") }.substringBefore(";") }
        server.totp(email)?.let { call(cookie, "POST", "auth/totp", """{"code":"$it"}""") }
        return cookie
    }

    private fun call(cookie: String, method: String, path: String, json: String) = http.newCall(
        Request.Builder().url(server.apiHost + path).header("Cookie", cookie).method(method, json.toRequestBody(JSON)).build()
    ).execute().use { assertEquals(200, it.code) }

    /** Adds a post to a chat on the server before the app starts, with the text pieces given. */
    private fun seedPost(chatId: Int, userId: Int, text: String, parsed: JsonArray? = null) = synchronized(server.state) {
        val s = server.state
        val chat = s.chats.getValue(chatId)
        chat.posts += Post(chatId, chat.posts.size + 1, userId, text, parsed ?: stubserver.Markup.parse(text, s), Codec.hex(16), null, null, Codec.now().minusMinutes(30))
        chat.members.values.forEach { it.lastRead = chat.posts.size }
    }

    @Test
    fun severalSelectedPostsAreCopiedTogetherOldestFirst() {
        val activity = signIn()
        openChat(activity, "General")
        postMenu(activity, "Hi all", R.string.post_menu_select_multiple)
        postRow(activity, "@alice can").performClick()
        AppHost.settle(300)
        AppHost.click(activity, R.id.appBarCopy)
        val copied = plain(clipboard())
        assertTrue(copied, copied.contains("Bob Brown: Hi all!") && copied.contains("Carol Chen: @alice can you check"))
        assertTrue(copied, copied.indexOf("Hi all") < copied.indexOf("@alice can"))
    }

    @Test
    fun aChosenParagraphIsSentAsTheQuoteOfTheReply() {
        val activity = signIn()
        openChat(activity, "General")
        postMenu(activity, "To do:", R.string.post_menu_choose_paragraph)
        val paragraphs = AppHost.view<RecyclerView>(activity, R.id.paragraphsRv)!!
        assertTrue(AppHost.settleUntil(3000) { paragraphs.childCount == 3 })
        rows(paragraphs).first { texts(it).any { t -> t.contains("write notes") } }.performClick()
        AppHost.settle(1000)
        send(activity, "On it")
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).size == 5 })
        val sent = serverPosts(1).last()
        assertEquals(4, sent.replyNo)
        assertEquals("[ ](write notes)", plain(sent.reply!!["text"].asString))
    }

    @Test
    fun atCompletesAChatMemberAndAllInABigChatAsksBeforeSending() {
        synchronized(server.state) {
            val s = server.state
            (11..20).forEach { id ->
                s.users[id] = User(id, "u$id@example.test", "pass-$id", "User $id", "user$id", true, null, null, "password", Codec.now())
                s.chats.getValue(1).members[id] = Member(4, Codec.now())
            }
        }
        val activity = signIn()
        openChat(activity, "General")
        typeAtCursor(activity, "@car")
        val complete = AppHost.view<RecyclerView>(activity, R.id.usersComplete)!!
        assertTrue(AppHost.settleUntil(5000) { rows(complete).any { texts(it).contains("@carol") } })
        rows(complete).first { texts(it).contains("@carol") }.performClick()
        AppHost.settle(300)
        assertEquals("@carol ", message(activity).text.toString())
        // @all in a chat of ten members or more asks first; "no" sends nothing, "yes" sends.
        AppHost.type(activity, R.id.message, "@all standup now")
        AppHost.click(activity, R.id.send)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        AppHost.settle(1000)
        assertEquals(4, serverPosts(1).size)
        AppHost.click(activity, R.id.send)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).size == 5 })
        assertEquals("@all standup now", serverPosts(1).last().text)
    }

    @Test
    fun allInAChatOfFewerThanTenSendsWithoutAsking() {
        val activity = signIn()
        openChat(activity, "General")
        send(activity, "@all lunch is here")
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).size == 5 })
        assertEquals("@all lunch is here", serverPosts(1).last().text)
    }

    @Test
    fun tickingACheckboxInOwnPostEditsItsText() {
        seedPost(1, 1, "Buy:\n[ ](milk)")
        val activity = signIn()
        openChat(activity, "General")
        assertTrue(shows(activity, "milk"))
        tapSpan(activity, "milk")
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).last().text == "Buy:\n[x](milk)" })
    }

    @Test
    fun privateChatShowsReadTicksThePresenceAndLiveReadsOfTheOtherSide() {
        val activity = signIn()
        openChat(activity, "Bob Brown")
        fun ticked(text: String) = row(activity, text).findViewById<View>(R.id.postReadCheck).visibility == View.VISIBLE
        assertTrue(AppHost.settleUntil(5000) { ticked("lunch at noon") })
        assertFalse(ticked("See you there"))
        fun status() = AppHost.view<TextView>(activity, R.id.statusText)?.text?.toString()
        assertTrue(status() != "online")
        val bob = cookieOf("bob@example.test", "bob-pass-2")
        val socket = http.newWebSocket(Request.Builder().url(server.socket).header("Cookie", bob).build(), object : WebSocketListener() {})
        try {
            assertTrue(AppHost.settleUntil(5000) { status() == "online" })
            call(bob, "POST", "msg/lastread/2", """{"post_no":3}""")
            assertTrue(AppHost.settleUntil(5000) { ticked("See you there") })
        } finally {
            socket.close(1000, null)
        }
        assertTrue(AppHost.settleUntil(5000) { status() == "offline" })
    }

    @Test
    fun aBotButtonSendsItsActionToTheServer() {
        val buttons = JsonArray().apply {
            add(obj("type" to "text", "value" to "Deploy now? "))
            add(obj("type" to "bot_link", "value" to "Approve", "title" to "Approve", "action" to "approve", "params" to mapOf("build" to "42")))
        }
        seedPost(1, 3, "Deploy now? Approve", buttons)
        val activity = signIn()
        openChat(activity, "General")
        assertTrue(shows(activity, "Deploy now?"))
        tapSpan(activity, "Approve")
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).last().botPresses.isNotEmpty() })
        val press = serverPosts(1).last().botPresses.single()
        assertEquals(1, press["user_id"].asInt)
        assertEquals("approve", press["action"].asString)
        assertEquals("42", press["params"].asJsonObject["build"].asString)
    }

    @Test
    fun aPostsBranchOpensAndTheChatListsItsBranches() {
        synchronized(server.state) {
            val s = server.state
            val branch = Chat(7, "", "Release notes", Codec.now().minusHours(2)).apply {
                orgId = 1; parentId = 1; parentPostNo = 3
                listOf(1, 2, 3).forEach { members[it] = Member(0, timeCreated) }
            }
            s.chats[7] = branch
        }
        seedPost(7, 3, "Notes are drafted")
        seedPost(7, 2, "Reviewing them today")
        val activity = signIn()
        openChat(activity, "General")
        val branchRow = row(activity, "@alice can").findViewById<View>(R.id.branchRepliesLayout)
        assertTrue(AppHost.settleUntil(3000) { branchRow.visibility == View.VISIBLE })
        branchRow.performClick()
        assertTrue(AppHost.settleUntil(5000) { postRows(activity).any { r -> texts(r).any { it.contains("Reviewing them today") } } })
        AppHost.click(activity, R.id.appBarLeftIcon)
        AppHost.settle(1000)
        // The chat's bar offers the list of its branches.
        AppHost.view<View>(activity, R.id.chatAppBar)!!.findViewById<View>(R.id.branches).performClick()
        assertTrue(AppHost.settleUntil(5000) {
            AppHost.view<View>(activity, R.id.message) == null && AppHost.texts(activity).any { plain(it).contains("Release notes") }
        })
    }

    private companion object {
        val JSON = "application/json".toMediaType()
    }
}
