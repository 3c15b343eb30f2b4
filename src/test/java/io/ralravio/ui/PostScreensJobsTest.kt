/*
 * Tests the bookmarks, pins, mentions, poll, editors and tooltip screens, each reached from the
 * app's start through AppHost. Some tests first seed the StubServer's state directly. Others have
 * asUser log in over plain HTTP as another client and post or edit, so the app must pick those
 * changes up. top() picks the visible screen, and row() searches only that screen's views. The
 * shared general getter reads chat 1 from the server, and each test compares its posts, pins,
 * votes or read mentions after acting.
 */
package io.ralravio.ui

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.chip.Chip
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.reactions.Reaction
import io.ralravio.host.AppHost
import io.ralravio.ui.bookmarks.BookmarksMvpFragment
import io.ralravio.ui.chat.ChatMvpFragment
import io.ralravio.ui.chat.editors.PostEditorsMvpFragment
import io.ralravio.ui.chat.poll.creation.PollCreationMvpFragment
import io.ralravio.ui.chat.poll.detailed.PollDetailedMvpFragment
import io.ralravio.ui.chat.tooltip.TooltipMvpFragment
import io.ralravio.ui.mentions.MentionsMvpFragment
import io.ralravio.ui.pins.PinsMvpFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.Codec
import stubserver.StubServer

/** J18 bookmarks screen, J19 pins screen, J20 polls, J22 mentions, J23 editors and tooltip: from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class PostScreensJobsTest {
    private val server = StubServer()
    /**
     * Used only by asUser, to call the server's API as separate clients, outside the app.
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

    /**
     * A getter, so each use reads chat 1 from the current state again.
     */
    private val general get() = server.state.chats.getValue(1)

    @Test
    fun createAPollThenVoteSeeTheVotersAndRetract() {
        val a = openChat("General")
        AppHost.click(a, R.id.chatInfoLayout)
        AppHost.click(a, R.id.createPollBtn)
        assertTrue(AppHost.settleUntil(3000) { top(a) is PollCreationMvpFragment })
        AppHost.type(a, R.id.pollQuestion, "Lunch where?")
        // views() skips subtrees that are not visible, so only the option fields that are shown
        // are collected, in layout order.
        val options = views(top(a).requireView()) { it is EditText && it.id == R.id.option }.map { it as EditText }
        options[0].setText("Cafe")
        // An empty option (cleared: the field starts with what the app's unescapeText makes of ""): nothing is sent.
        options[1].setText("")
        AppHost.click(a, R.id.appBarRightIcon)
        // Submitting with an empty option only shows a toast; no post with a vote reaches the
        // server.
        assertEquals(a.getString(R.string.poll_creation_error_empty_option), ShadowToast.getTextOfLatestToast())
        assertNull(general.posts.firstOrNull { it.vote != null })
        options[1].setText("Canteen")
        AppHost.click(a, R.id.appBarRightIcon)
        assertTrue(AppHost.settleUntil(4000) { top(a) is ChatMvpFragment })
        // The poll is the chat's last post; each option is a pair of its text and the ids of its
        // voters.
        val vote = general.posts.last().vote!!
        assertEquals(listOf("Cafe", "Canteen"), vote.options.map { it.first })
        assertTrue(AppHost.settleUntil(5000) { row(a, text("Canteen")) != null })
        // The option's own row in the poll's list.
        row(a, text("Canteen"))!!.findViewById<CheckBox>(R.id.pollCheckBox).performClick()
        // User 1's vote lands on the second option; the state is read under its lock while the
        // server writes to it.
        assertTrue(AppHost.settleUntil(4000) { synchronized(server.state) { vote.options[1].second == listOf(1) } })
        // Once the poll shows the vote (its title is drawn as typed), its voters open from their avatars.
        val oneVote = "1 " + a.getString(R.string.poll_numeric_declension_single)
        assertTrue(AppHost.settleUntil(5000) { row(a, "Lunch where?")?.let { r -> AppHost.find(r) { it is TextView && it.text.toString() == oneVote } } != null })
        row(a, "Lunch where?")!!.findViewById<View>(R.id.pollUsersAvatarsLayout).performClick()
        assertTrue(AppHost.settleUntil(9000) { AppHost.onScreen<PollDetailedMvpFragment>(a, "Alice Anders") })
        a.onBackPressed()
        assertTrue(AppHost.settleUntil(3000) { top(a) is ChatMvpFragment })
        // Long-pressing the post's outer layout opens the same menu that menu(a) returns, which
        // holds the retract item.
        row(a, "Lunch where?")!!.findViewById<View>(R.id.postTextLayoutOuter).performLongClick()
        AppHost.settle(500)
        AppHost.find(menu(a)) { it.id == R.id.menu_id_retract_vote }!!.performClick()
        // After retracting, every option has an empty voter list.
        assertTrue(AppHost.settleUntil(4000) { synchronized(server.state) { vote.options.all { it.second.isEmpty() } } })
    }

    @Test
    fun mentionsScreenListsThemReactsMarksReadAndOpensThePost() {
        // Puts user 2's thumbs-up on the third post of chat 1, so that Alice can add hers in the
        // mentions list.
        general.posts[2].reactions[2] = Reaction.THUMB_UP.code
        // Carol posts a mention of Alice in chat 1 before Alice signs in, so the mentions screen
        // lists it along with the seeded ones.
        asUser("carol@example.test", "carol-pass-3", "POST", "amsg/post/1", """{"text":"@alice see the agenda","uuid":"m1"}""")
        val a = signIn()
        AppHost.click(a, R.id.app_bar_mentions)
        assertTrue(AppHost.settleUntil(5000) { top(a) is MentionsMvpFragment && row(a, text("can you check")) != null })
        assertTrue(row(a, text("see the agenda")) != null)
        // Alice adds her thumb to the one bob gave.
        AppHost.find(row(a, text("can you check"))!!) { it is Chip && it.text.startsWith(Reaction.THUMB_UP.code) }!!.performClick()
        assertTrue(AppHost.settleUntil(4000) { synchronized(server.state) { general.posts[2].reactions[1] == Reaction.THUMB_UP.code } })
        AppHost.click(a, R.id.readAll)
        assertTrue(AppHost.settleUntil(4000) { row(a, text("can you check")) == null })
        // Read all records both mention ids as read for user 1, and the unread list empties.
        assertEquals(setOf(100003, 100005), server.state.readMentions[1])
        // All mentions, read ones too; the row's arrow opens the post in its chat.
        AppHost.click(a, R.id.appBarRightIcon)
        // The "all" filter lists mentions that have already been read as well.
        AppHost.click(a, R.id.mentions_all)
        assertTrue(AppHost.settleUntil(4000) { row(a, text("see the agenda")) != null })
        row(a, text("see the agenda"))!!.findViewById<View>(R.id.goToPost).performClick()
        assertTrue(AppHost.settleUntil(4000) { top(a) is ChatMvpFragment })
    }

    @Test
    fun aSharedPostsEditorsAndItsTooltip() {
        // Carol posts a text with the shared-edit tag and a tooltip link; Alice, as a second
        // client, then edits it through the path amsg/post/1/5.
        asUser("carol@example.test", "carol-pass-3", "POST", "amsg/post/1", """{"text":"Agenda [?budget](At most 100) #shareedit","uuid":"e1"}""")
        // Alice on another device edits carol's shared post.
        asUser("alice@example.test", "alice-pass-1", "PUT", "amsg/post/1/5", """{"text":"Agenda v2 [?budget](At most 100) #shareedit"}""")
        val a = openChat("General")
        assertTrue(AppHost.settleUntil(4000) { row(a, text("Agenda v2")) != null })
        row(a, text("Agenda v2"))!!.findViewById<View>(R.id.editorsAvatarsLayout).performClick()
        assertTrue(AppHost.settleUntil(5000) { AppHost.onScreen<PostEditorsMvpFragment>(a, "Alice Anders") })
        a.onBackPressed()
        assertTrue(AppHost.settleUntil(3000) { top(a) is ChatMvpFragment })
        val post = AppHost.find(row(a, text("Agenda v2"))!!) { it is TextView && it.text.toString().contains(text("Agenda v2")) } as TextView
        // Keeps the clickable spans whose covered text is "budget", either raw or unescaped;
        // single() needs exactly one such span.
        val spans = (post.text as Spanned).let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).filter { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString().let { t -> t == "budget" || t == text("budget") } } }
        // The span's onClick is called directly with the post's view, the way a tap on the link
        // text would call it.
        spans.single().onClick(post)
        assertTrue(AppHost.settleUntil(4000) { AppHost.onScreen<TooltipMvpFragment>(a, "At most 100") })
    }

    @Test
    fun bookmarksScreenListsThemRemovesOneAndOpensAPost() {
        // linkedMapOf keeps insertion order; post 2 is bookmarked five minutes before post 3.
        server.state.bookmarks[1] = linkedMapOf((1 to 2) to Codec.now().minusMinutes(5), (1 to 3) to Codec.now())
        val a = signIn()
        AppHost.openDrawer(a)
        AppHost.drawerMenu(a, R.string.profile_bookmarks)
        assertTrue(AppHost.settleUntil(5000) { top(a) is BookmarksMvpFragment && row(a, text("can you check")) != null && row(a, text("Hi all!")) != null })
        row(a, text("Hi all!"))!!.findViewById<View>(R.id.bookmarkButton).performClick()
        assertTrue(AppHost.settleUntil(4000) { row(a, text("Hi all!")) == null })
        // Removing "Hi all!" leaves only the bookmark of post 3.
        assertEquals(setOf(1 to 3), server.state.bookmarks[1]?.keys)
        row(a, text("can you check"))!!.findViewById<View>(R.id.clickArea).performClick()
        assertTrue(AppHost.settleUntil(4000) { top(a) is ChatMvpFragment })
    }

    @Test
    fun pinsScreenListsThemUnpinsOneAndOpensAPost() {
        // Pins posts 2 and 3 in chat 1 before the chat opens, so the chat shows the last-pin bar.
        general.pinned += listOf(2, 3)
        val a = openChat("General")
        AppHost.click(a, R.id.lastPinLayout)
        assertTrue(AppHost.settleUntil(5000) { top(a) is PinsMvpFragment && row(a, text("can you check")) != null && row(a, text("Hi all!")) != null })
        row(a, text("Hi all!"))!!.findViewById<View>(R.id.removeBtn).performClick()
        assertTrue(AppHost.settleUntil(5000) { row(a, text("Hi all!")) == null })
        // Unpinning post 2 leaves only post 3.
        assertEquals(listOf(3), general.pinned)
        row(a, text("can you check"))!!.findViewById<View>(R.id.clickArea).performClick()
        assertTrue(AppHost.settleUntil(4000) { top(a) is ChatMvpFragment })
    }

    /** Signs alice in through the login screen; the chat list shows and her socket is open. */
    private fun signIn(): Activity = AppHost.signInOnline(server) { a -> AppHost.texts(a).any { it.contains(text("General")) } }

    private fun openChat(chat: String): Activity = signIn().also { a ->
        AppHost.row(a, text(chat))!!.performClick()
        AppHost.settle(2000)
    }

    /** Another client of [email] calls the server, as that user's own app would. */
    private fun asUser(email: String, password: String, method: String, path: String, json: String) {
        // Logs in with email and password and keeps the "sap" cookie from Set-Cookie, cut before
        // its first ";" so only name=value is sent back.
        val cookie = http.newCall(Request.Builder().url(server.apiHost + "auth/login/password")
            .post("""{"email":"$email","password":"$password"}""".toRequestBody(JSON)).build())
            .execute().use { r -> r.headers("Set-Cookie").first { it.startsWith("sap=") }.substringBefore(";") }
        // Sends the call with that cookie and fails the test unless the server answers 200.
        http.newCall(Request.Builder().url(server.apiHost + path).header("Cookie", cookie).method(method, json.toRequestBody(JSON)).build())
            .execute().use { assertEquals(200, it.code) }
    }

    /** The row, in the nearest list, of a text view of the top screen holding [text]. */
    private fun row(a: Activity, text: String, root: View = top(a).requireView()): View? = AppHost.row(a, text, root)

    /** The screen on top: the last fragment whose views are shown (a shut drawer's are not). */
    private fun top(a: Activity) = AppHost.fragments(a).last { it !is DialogFragment && it.isVisible && it.view?.isShown == true }

    private fun menu(a: Activity) = (AppHost.fragments(a).last { it is DialogFragment } as DialogFragment).dialog!!.window!!.decorView

    private fun text(t: String) = TextUtils.unescapeText(t)!!

    /**
     * Depth-first and in child order; a view that is not VISIBLE is skipped along with its whole
     * subtree, including the root.
     */
    private fun views(root: View, test: (View) -> Boolean): List<View> {
        if (root.visibility != View.VISIBLE) return listOf()
        val here = if (test(root)) listOf(root) else listOf()
        return here + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), test) } else listOf()
    }

    companion object {
        /**
         * The media type for every JSON body that asUser sends.
         */
        val JSON = "application/json".toMediaType()
    }
}
