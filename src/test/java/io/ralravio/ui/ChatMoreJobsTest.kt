/*
 * Drives the signed-in app through chat screens under Robolectric and checks both what the views
 * show and what the StubServer's state records. JUnit makes a new test instance for each test, so
 * each test gets its own server; setUp points the app at it and tearDown ends the app process,
 * then stops the server. Many tests seed server.state under its lock before signing in, so the
 * first load already sees the seeded data. The helpers find post rows by their plain text and tap
 * clickable spans as a finger would. An OkHttpClient acts as a second user's client, with its own
 * session cookie and websocket.
 */
package io.ralravio.ui

import android.app.Activity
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
    /**
     * Talks to the server outside the app, to sign in and act as the other member of a private
     * chat.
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

    /** Opens the chat titled [title] from the chat list; [posts] of its posts show. */
    private fun openChat(activity: Activity, title: String, posts: Int = 3) =
        AppHost.openChat(activity, title) { AppHost.postRows(activity).size >= posts }

    /**
     * Matches on substrings, so the first shown row containing the text wins. first throws when no
     * shown row contains it, so callers use this only once the post is known to be on screen.
     */
    private fun row(activity: Activity, text: String): View =
        AppHost.postRows(activity).first { row -> AppHost.plainTexts(row).any { it.contains(text) } }

    /**
     * Every poll calls scrollToPosition(0) before it looks, so rows near that position are laid
     * out. The result is false if nothing matched within 8000 ms, and the assertion at the call
     * site turns that into a failure.
     */
    private fun shows(activity: Activity, text: String) = AppHost.settleUntil(8000) {
        AppHost.view<RecyclerView>(activity, R.id.recyclerView)?.scrollToPosition(0)
        AppHost.postRows(activity).any { row -> AppHost.plainTexts(row).any { it.contains(text) } }
    }

    /** Taps the clickable part of a post's text that shows [label], as a finger on that word does. */
    private fun tapSpan(activity: Activity, label: String) {
        // Depth-first search for the first TextView whose plain text contains label and whose text
        // is Spanned. A plain String cannot carry ClickableSpans, so such views are passed over.
        fun find(v: View): TextView? = if (v is TextView && AppHost.plain(v.text.toString()).contains(label) && v.text is Spanned) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val view = AppHost.postRows(activity).firstNotNullOf { find(it) }
        val text = view.text as Spanned
        // This is the label's offset in the plain text, or -1 if the label is absent. It serves as
        // a fallback when no span's own text holds the whole label: a span covering that offset is
        // then chosen.
        val at = AppHost.plain(text.toString()).indexOf(label)
        // first throws if no span qualifies. onClick receives the found view, as the framework
        // passes it on a real tap.
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { AppHost.plain(text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString()).contains(label) || text.getSpanStart(it) <= at && at < text.getSpanEnd(it) }
            .onClick(view)
        AppHost.settle(500)
    }

    private fun message(activity: Activity) = AppHost.view<EditText>(activity, R.id.message)!!

    /** Types at the cursor of the message field, the way a keyboard adds text. */
    private fun typeAtCursor(activity: Activity, text: String) {
        val field = message(activity)
        // selectionStart is -1 when the field has no cursor, and coerceAtLeast(0) then inserts at
        // the start. Inserting into the Editable edits the field in place rather than replacing
        // its text.
        field.text.insert(field.selectionStart.coerceAtLeast(0), text)
        AppHost.settle(500)
    }

    /**
     * The list is copied under the state lock, so the test reads a stable snapshot while the
     * server may be changing it.
     */
    private fun serverPosts(chatId: Int) = synchronized(server.state) { server.state.chats.getValue(chatId).posts.toList() }

    /** A session of [email] on the server, signed in as that user's own client would be (with the two-step code if set). */
    private fun cookieOf(email: String, password: String): String {
        // Logs in through the HTTP API and keeps only the name=value part of the sap cookie,
        // dropping its attributes after the first semicolon. first throws if the server sets no
        // such cookie.
        val cookie = http.newCall(
            Request.Builder().url(server.apiHost + "auth/login/password")
                .post("""{"email":"$email","password":"$password"}""".toRequestBody(JSON)).build()
        ).execute().use { r -> r.headers("Set-Cookie").first { it.startsWith("sap=") }.substringBefore(";") }
        // If the server holds a two-step code for this user, it is posted with the same cookie to
        // finish the sign-in. Otherwise the password step alone is used.
        server.totp(email)?.let { call(cookie, "POST", "auth/totp", """{"code":"$it"}""") }
        return cookie
    }

    /**
     * The response is closed by use, and any status other than 200 fails the test.
     */
    private fun call(cookie: String, method: String, path: String, json: String) = http.newCall(
        Request.Builder().url(server.apiHost + path).header("Cookie", cookie).method(method, json.toRequestBody(JSON)).build()
    ).execute().use { assertEquals(200, it.code) }

    /** Adds a post to a chat on the server before the app starts, with the text pieces given. */
    private fun seedPost(chatId: Int, userId: Int, text: String, parsed: JsonArray? = null) = synchronized(server.state) {
        val s = server.state
        val chat = s.chats.getValue(chatId)
        // The post number is the post count plus one; for example, a chat holding 4 posts gets
        // post 5. Without parsed pieces, the text goes through the server's Markup.parse. The time
        // is set 30 minutes back.
        chat.posts += Post(chatId, chat.posts.size + 1, userId, text, parsed ?: stubserver.Markup.parse(text, s), Codec.hex(16), null, null, Codec.now().minusMinutes(30))
        // Every member's read marker moves to the new last post, so the seeded post counts as read
        // by all when the app loads.
        chat.members.values.forEach { it.lastRead = chat.posts.size }
    }

    @Test
    fun severalSelectedPostsAreCopiedTogetherOldestFirst() {
        val activity = AppHost.signInOnline(server)
        openChat(activity, "General")
        // Selection mode starts from this post's menu. The next click adds a second post, and the
        // app bar then copies both.
        AppHost.postMenu(activity, "Hi all", R.string.post_menu_select_multiple)
        AppHost.postRow(activity, "@alice can").performClick()
        AppHost.settle(300)
        AppHost.click(activity, R.id.appBarCopy)
        val copied = AppHost.plain(AppHost.clipboard())
        // The copied text is each assertion's message, so a failure shows what was copied. Each
        // post's author name precedes its text.
        assertTrue(copied, copied.contains("Bob Brown: Hi all!") && copied.contains("Carol Chen: @alice can you check"))
        assertTrue(copied, copied.indexOf("Hi all") < copied.indexOf("@alice can"))
    }

    @Test
    fun aChosenParagraphIsSentAsTheQuoteOfTheReply() {
        val activity = AppHost.signInOnline(server)
        openChat(activity, "General")
        // The seeded post gives three paragraph rows. Tapping one sets it as the quote of the next
        // reply.
        AppHost.postMenu(activity, "To do:", R.string.post_menu_choose_paragraph)
        val paragraphs = AppHost.view<RecyclerView>(activity, R.id.paragraphsRv)!!
        assertTrue(AppHost.settleUntil(3000) { paragraphs.childCount == 3 })
        AppHost.rows(paragraphs).first { AppHost.plainTexts(it).any { t -> t.contains("write notes") } }.performClick()
        AppHost.settle(1000)
        AppHost.send(activity, "On it")
        // Chat 1 starts with 4 posts, so the reply becomes post 5 and quotes post 4.
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).size == 5 })
        val sent = serverPosts(1).last()
        assertEquals(4, sent.replyNo)
        assertEquals("[ ](write notes)", AppHost.plain(sent.reply!!["text"].asString))
    }

    @Test
    fun atCompletesAChatMemberAndAllInABigChatAsksBeforeSending() {
        // Adds users 11 to 20 as members of chat 1, so @all here takes the asking path. The next
        // test covers the small chat.
        synchronized(server.state) {
            val s = server.state
            (11..20).forEach { id ->
                s.users[id] = User(id, "u$id@example.test", "pass-$id", "User $id", "user$id", true, null, null, "password", Codec.now())
                s.chats.getValue(1).members[id] = Member(4, Codec.now())
            }
        }
        val activity = AppHost.signInOnline(server)
        openChat(activity, "General")
        // The prefix is inserted at the cursor so the completion list appears. Picking an entry
        // replaces the prefix with the full handle followed by a space.
        typeAtCursor(activity, "@car")
        val complete = AppHost.view<RecyclerView>(activity, R.id.usersComplete)!!
        assertTrue(AppHost.settleUntil(5000) { AppHost.rows(complete).any { AppHost.plainTexts(it).contains("@carol") } })
        AppHost.rows(complete).first { AppHost.plainTexts(it).contains("@carol") }.performClick()
        AppHost.settle(300)
        assertEquals("@carol ", message(activity).text.toString())
        // @all in a chat of ten members or more asks first; "no" sends nothing, "yes" sends.
        AppHost.type(activity, R.id.message, "@all standup now")
        AppHost.click(activity, R.id.send)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        AppHost.settle(1000)
        assertEquals(4, serverPosts(1).size)
        // The text is still in the field after the refusal, so a second send shows the dialog
        // again.
        AppHost.click(activity, R.id.send)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).size == 5 })
        assertEquals("@all standup now", serverPosts(1).last().text)
    }

    @Test
    fun allInAChatOfFewerThanTenSendsWithoutAsking() {
        val activity = AppHost.signInOnline(server)
        openChat(activity, "General")
        AppHost.send(activity, "@all lunch is here")
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).size == 5 })
        assertEquals("@all lunch is here", serverPosts(1).last().text)
    }

    @Test
    fun tickingACheckboxInOwnPostEditsItsText() {
        // Author 1 is the signed-in user, so the checkbox sits in their own post.
        seedPost(1, 1, "Buy:\n[ ](milk)")
        val activity = AppHost.signInOnline(server)
        openChat(activity, "General")
        assertTrue(shows(activity, "milk"))
        tapSpan(activity, "milk")
        assertTrue(AppHost.settleUntil(5000) { serverPosts(1).last().text == "Buy:\n[x](milk)" })
    }

    @Test
    fun privateChatShowsReadTicksThePresenceAndLiveReadsOfTheOtherSide() {
        val activity = AppHost.signInOnline(server)
        openChat(activity, "Bob Brown")
        // row throws if no shown post holds the text.
        fun ticked(text: String) = row(activity, text).findViewById<View>(R.id.postReadCheck).visibility == View.VISIBLE
        assertTrue(AppHost.settleUntil(5000) { ticked("lunch at noon") })
        assertFalse(ticked("See you there"))
        fun status() = AppHost.view<TextView>(activity, R.id.statusText)?.text?.toString()
        assertTrue(status() != "online")
        // With this cookie the websocket connects as the other member of chat 2, which the app's
        // status text should then show as online.
        val bob = cookieOf("bob@example.test", "bob-pass-2")
        val socket = http.newWebSocket(Request.Builder().url(server.socket).header("Cookie", bob).build(), object : WebSocketListener() {})
        try {
            assertTrue(AppHost.settleUntil(5000) { status() == "online" })
            // Marks post 3 of chat 2 as read by the other side. The server's live update should
            // then tick the post that was unticked.
            call(bob, "POST", "msg/lastread/2", """{"post_no":3}""")
            assertTrue(AppHost.settleUntil(5000) { ticked("See you there") })
        } finally {
            // Code 1000 is a normal closure. It runs in finally, so the socket closes even if an
            // assertion fails, and the status then goes to offline.
            socket.close(1000, null)
        }
        assertTrue(AppHost.settleUntil(5000) { status() == "offline" })
    }

    @Test
    fun aBotButtonSendsItsActionToTheServer() {
        // The pieces are built by hand: a text piece and a bot_link with action approve and params
        // build=42, which the tap should send back.
        val buttons = JsonArray().apply {
            add(obj("type" to "text", "value" to "Deploy now? "))
            add(obj("type" to "bot_link", "value" to "Approve", "title" to "Approve", "action" to "approve", "params" to mapOf("build" to "42")))
        }
        seedPost(1, 3, "Deploy now? Approve", buttons)
        val activity = AppHost.signInOnline(server)
        openChat(activity, "General")
        assertTrue(shows(activity, "Deploy now?"))
        tapSpan(activity, "Approve")
        // Each press is recorded in the post's botPresses. single() asserts that exactly one press
        // arrived.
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
            // Chat 7 becomes a branch of chat 1's post 3, with members 1, 2 and 3, before the app
            // starts.
            val branch = Chat(7, "", "Release notes", Codec.now().minusHours(2)).apply {
                orgId = 1; parentId = 1; parentPostNo = 3
                listOf(1, 2, 3).forEach { members[it] = Member(0, timeCreated) }
            }
            s.chats[7] = branch
        }
        seedPost(7, 3, "Notes are drafted")
        seedPost(7, 2, "Reviewing them today")
        val activity = AppHost.signInOnline(server)
        openChat(activity, "General")
        // The post with this text is post 3, the parent of chat 7, so only its row carries the
        // branch layout.
        val branchRow = row(activity, "@alice can").findViewById<View>(R.id.branchRepliesLayout)
        assertTrue(AppHost.settleUntil(3000) { branchRow.visibility == View.VISIBLE })
        branchRow.performClick()
        assertTrue(AppHost.settleUntil(5000) { AppHost.postRows(activity).any { r -> AppHost.plainTexts(r).any { it.contains("Reviewing them today") } } })
        AppHost.click(activity, R.id.appBarLeftIcon)
        AppHost.settle(1000)
        // The chat's bar offers the list of its branches.
        AppHost.view<View>(activity, R.id.chatAppBar)!!.findViewById<View>(R.id.branches).performClick()
        // The branch list has no message field, which tells it apart from a chat screen.
        assertTrue(AppHost.settleUntil(5000) {
            AppHost.view<View>(activity, R.id.message) == null && AppHost.texts(activity).any { AppHost.plain(it).contains("Release notes") }
        })
        // Once the branch is gone from its parent on the server, opening its root post tells so.
        synchronized(server.state) { server.state.chats.remove(7) }
        row(activity, "Release notes").performLongClick()
        AppHost.settle(500)
        AppHost.tap(activity, activity.getString(R.string.branches_open_root))
        // The alert shows only after the failed request returns, hence the poll. Only the fixed
        // prefix of the message is compared.
        assertTrue(AppHost.settleUntil(3000) {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text
                ?.startsWith("Failed to get branch info") == true
        })
    }

    private companion object {
        /**
         * Content type of every JSON body that cookieOf and call send.
         */
        val JSON = "application/json".toMediaType()
    }
}
