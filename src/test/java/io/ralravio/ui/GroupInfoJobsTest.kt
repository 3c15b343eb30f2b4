package io.ralravio.ui

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.Codec
import stubserver.Markup
import stubserver.Post
import stubserver.StubServer

/** J36 group info: reached from a group mention in a post, its members and chats, reloaded on the group's socket events. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class GroupInfoJobsTest {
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

    private fun name(s: String) = TextUtils.unescapeText(s)!!

    private fun shows(activity: Activity, text: String) = AppHost.texts(activity).contains(text)

    /** Taps the shown view with [text] (a row, a tab) in the activity's window, as a person does. */
    private fun tap(activity: Activity, text: String) = AppHost.tap(activity, text, listOf(activity.window.decorView))

    /** Taps the link of the post text that shows [text]: the span a tap on it runs. */
    private fun tapLink(activity: Activity, text: String) {
        var found: TextView? = null
        fun walk(v: View) {
            if (v is TextView && v.text.toString().contains(text) && v.text is Spanned) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(AppHost.view<RecyclerView>(activity, R.id.recyclerView)!!)
        val post = checkNotNull(found) { "no post with \"$text\"" }
        val spanned = post.text as Spanned
        val at = spanned.toString().indexOf(text)
        spanned.getSpans(at, at + text.length, ClickableSpan::class.java).single().onClick(post)
        AppHost.settle(1500)
    }

    @Test
    fun groupMentionOpensItsMembersAndChatsWhichFollowTheGroupEvents() {
        synchronized(server.state) {
            val chat = server.state.chats.getValue(1)
            val text = "Ask @@devs about it"
            chat.posts += Post(1, chat.posts.size + 1, 2, text, Markup.parse(text, server.state), Codec.hex(16), null, null, Codec.now())
            chat.timeUpdated = Codec.now()
        }
        val activity = AppHost.signInOnline(server)
        tap(activity, name("General"))
        // The newest post is at the list's start, where a person scrolls to see it.
        AppHost.settleUntil(8000) {
            AppHost.view<RecyclerView>(activity, R.id.recyclerView)?.let { it.scrollToPosition(0); AppHost.texts(it, hidden = true).any { t -> name("@@devs") in t } } == true
        }
        tapLink(activity, name("@@devs"))
        assertTrue(AppHost.settleUntil(5000) { shows(activity, "Developers") && shows(activity, name("Bob Brown")) })
        assertTrue(shows(activity, "@@devs") && shows(activity, name("Alice Anders")))
        assertEquals(null, AppHost.view<View>(activity, R.id.notMember))

        tap(activity, activity.getString(R.string.group_info_chats_tab))
        assertTrue(AppHost.settleUntil(5000) { shows(activity, name("General")) && shows(activity, name("Announcements")) })
        assertFalse(shows(activity, name("Design")))

        // An admin renames the group on the server, takes alice out and puts carol in: the screen reloads on the event.
        synchronized(server.state) {
            val group = server.state.groups.getValue(1)
            val before = group.users.toSet()
            group.name = "Developers team"
            group.users -= 1
            group.users += 3
            group.timeUpdated = Codec.now()
            server.state.hub.groupEvent("group_updated", group, 2, before + group.users)
        }
        Thread.sleep(1500) // the app's own group sync fetches the group while the screen waits for the main thread
        tap(activity, activity.getString(R.string.group_info_users_tab))
        assertTrue(AppHost.settleUntil(5000) { shows(activity, "Developers team") && shows(activity, name("Carol Chen")) })
        assertFalse(shows(activity, name("Alice Anders")))
        assertTrue(AppHost.view<View>(activity, R.id.notMember) != null)
    }
}
