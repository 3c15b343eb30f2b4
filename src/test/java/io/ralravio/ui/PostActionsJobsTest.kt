/*
 * Exercises actions on a post from its long-press menu: bookmarks, pins up to the server's limit,
 * reactions, who read a post, and search inside a chat. openChat signs in with the socket open and
 * opens a chat by its title. longPress then long-clicks a post's text and returns the root view of
 * the dialog it opens. quick and item press controls inside that dialog. Each test confirms the
 * result in the StubServer's state and, where the app opens a new screen, checks that screen for
 * the expected text.
 */
package io.ralravio.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import android.widget.ImageView
import com.google.android.material.chip.Chip
import io.ralravio.R
import io.ralravio.core.designsystem.menu.QuickAccessItem
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.extension.getServerDate
import io.ralravio.core.model.reactions.Reaction
import io.ralravio.ui.chat.reactions.UsersReactedMvpFragment
import io.ralravio.ui.whoreadpost.WhoReadPostMvpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import io.ralravio.ui.chat.ChatMvpFragment
import io.ralravio.ui.postssearch.PostsSearchMvpFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.host.AppHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.Codec
import stubserver.StubServer

/** J17-J24: actions on a post from its long-press menu, and the screens they lead to. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class PostActionsJobsTest {
    private val server = StubServer()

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
     * A substring match: true if any visible text contains the given text.
     */
    private fun shown(a: Activity, text: String) = AppHost.texts(a).any { it.contains(text) }

    /** Signs alice in through the login screen, her socket open, and opens [chat] from the chat list. */
    private fun openChat(chat: String): Activity {
        val title = text(chat)
        // signInOnline waits until the chat's title shows in the list before the row is clicked.
        val a = AppHost.signInOnline(server) { shown(it, title) }
        AppHost.row(a, title)!!.performClick()
        AppHost.settle(2000)
        return a
    }

    /**
     * The screen on top is the last visible fragment that is not a dialog.
     */
    private fun top(a: Activity) = AppHost.fragments(a).last { it !is DialogFragment && it.isVisible }

    private fun text(t: String) = TextUtils.unescapeText(t)!!

    /** Long-presses the post showing [postText], as a user does, and gives the menu it opens. */
    private fun longPress(a: Activity, postText: String): View {
        // Finds the first TextView whose text contains the post's text; the !! fails the test if
        // the post was not drawn.
        val v = AppHost.find(a.window.decorView) { it is TextView && it.text.toString().contains(text(postText)) }!!
        v.performLongClick()
        AppHost.settle(500)
        // The menu is the last dialog fragment; its window's decor view is the root that quick and
        // item search in.
        return (AppHost.fragments(a).last { it is DialogFragment } as DialogFragment).dialog!!.window!!.decorView
    }

    /** Taps a quick-access icon of the menu, found by the icon the app draws for it. */
    private fun quick(menu: View, item: QuickAccessItem) {
        // The icons have no ids to look up, so the icon is matched by the resource its drawable
        // was created from, read through Robolectric's shadow, against the item's icon.
        AppHost.find(menu) { it is ImageView && it.drawable != null && shadowOf(it.drawable).createdFromResId == item.icon }!!.performClick()
        AppHost.settle(1000)
    }

    private fun item(menu: View, id: Int) {
        AppHost.find(menu) { it.id == id }!!.performClick()
        AppHost.settle(1500)
    }

    @Test
    fun bookmarkAndUnbookmarkAPostFromItsMenu() {
        val a = openChat("General")
        quick(longPress(a, "Hi all!"), QuickAccessItem.AddBookmark)
        // The bookmarks for user 1 are keyed by (chat, post) pairs; "Hi all!" is post 2 of chat 1.
        assertEquals(setOf(1 to 2), server.state.bookmarks[1]?.keys)
        quick(longPress(a, "Hi all!"), QuickAccessItem.RemoveBookmark)
        // The user's entry must remain as an empty map, because a missing entry makes the left
        // side null and the assert fails.
        assertEquals(setOf<Pair<Int, Int>>(), server.state.bookmarks[1]?.keys)
    }

    @Test
    fun pinUpToTheServersLimitThenTheAlertShows() {
        val a = openChat("General")
        val posts = listOf("Welcome to Acme", "Hi all!", "can you check", "To do:")
        // Pins the first three posts in order, and the pinned list keeps that order.
        posts.take(3).forEach { quick(longPress(a, it), QuickAccessItem.AddPin); AppHost.settle(1000) }
        assertEquals(listOf(1, 2, 3), server.state.chats.getValue(1).pinned)
        quick(longPress(a, posts[3]), QuickAccessItem.AddPin)
        // The fourth pin is refused, so the list still holds three posts and an alert shows the
        // app's limit message.
        assertEquals(listOf(1, 2, 3), server.state.chats.getValue(1).pinned)
        assertTrue(AppHost.settleUntil(2000) { (ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text ?: "") == a.getString(R.string.chat_pinned_limit_reached) })
        quick(longPress(a, "Hi all!"), QuickAccessItem.RemovePin)
        // Unpinning post 2 leaves 1 and 3 in their original order.
        assertEquals(listOf(1, 3), server.state.chats.getValue(1).pinned)
    }

    @Test
    fun reactToAPostThenSeeWhoReacted() {
        val a = openChat("General")
        val menu = longPress(a, "Hi all!")
        // The reaction is picked by its emoji code, which the menu shows as text.
        AppHost.find(menu) { it is TextView && it.text.toString() == Reaction.THUMB_UP.code }!!.performClick()
        AppHost.settle(1500)
        // posts[1] is the second post of chat 1; its reactions map user 1 to the thumbs-up code.
        assertEquals(mapOf(1 to Reaction.THUMB_UP.code), server.state.chats.getValue(1).posts[1].reactions)
        // After reacting, the post shows a chip whose text begins with the code; long-pressing
        // that chip opens the list of who reacted.
        val chip = AppHost.settleUntil(3000) { AppHost.find(a.window.decorView) { it is Chip && it.text.startsWith(Reaction.THUMB_UP.code) } != null }
        assertTrue(chip)
        AppHost.find(a.window.decorView) { it is Chip && it.text.startsWith(Reaction.THUMB_UP.code) }!!.performLongClick()
        assertTrue(AppHost.settleUntil(6000) { AppHost.onScreen<UsersReactedMvpFragment>(a, "Alice Anders") })
    }

    @Test
    fun whoReadAPost() {
        // Alice wrote the first post; bob has read it, carol (her read position set back) has not.
        val general = server.state.chats.getValue(1)
        synchronized(server.state) { general.members.getValue(3).lastRead = 0 }
        val a = openChat("General")
        item(longPress(a, "Welcome to Acme"), R.id.menu_id_who_read)
        assertTrue(AppHost.settleUntil(6000) { AppHost.onScreen<WhoReadPostMvpFragment>(a, "Bob Brown") })
        assertFalse(AppHost.onScreen<WhoReadPostMvpFragment>(a, "Carol Chen"))
        // Bob's row shows when the server says he read it.
        val read = Codec.fmt(general.members.getValue(2).timeRead(1)).getServerDate()!!
        // The row is searched only inside the who-read screen's view, so a "Bob Brown" text
        // elsewhere cannot match.
        val row = AppHost.row(a, "Bob Brown", AppHost.fragments(a).last { it is WhoReadPostMvpFragment }.requireView())!!
        assertEquals(read.getFormattedDate(a), row.findViewById<TextView>(R.id.date).text.toString())
        assertEquals(read.getFormattedTime(), row.findViewById<TextView>(R.id.time).text.toString())
    }

    @Test
    fun searchPostsInTheChatAndOpenAResult() {
        val a = openChat("General")
        AppHost.click(a, R.id.chatInfoLayout)
        AppHost.click(a, R.id.postsSearchBtn)
        assertTrue(AppHost.settleUntil(3000) { top(a) is PostsSearchMvpFragment })
        // An empty query is not sent: nothing is listed.
        AppHost.click(a, R.id.searchPostsBtn)
        assertNull(AppHost.row(a, text("plan")))
        // The uppercase query "PLAN" still finds "The plan is at", so the test expects the search
        // to ignore case.
        AppHost.type(a, R.id.searchPostsField, "PLAN")
        AppHost.click(a, R.id.searchPostsBtn)
        assertTrue(AppHost.settleUntil(4000) { AppHost.row(a, text("The plan is at")) != null })
        // Only matching posts are listed: "Welcome to Acme" must not be among the results.
        assertNull(AppHost.row(a, text("Welcome")))
        AppHost.row(a, text("The plan is at"))!!.performClick()
        assertTrue(AppHost.settleUntil(4000) { top(a) is ChatMvpFragment })
    }

}
