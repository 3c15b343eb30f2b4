package io.ralravio.ui

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.ralravio.R
import io.ralravio.core.model.post.items.PostFoldingItem
import io.ralravio.core.model.post.items.PostItem
import io.ralravio.host.AppHost
import io.ralravio.ui.chat.PostsAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.Codec
import stubserver.Markup
import stubserver.Post
import stubserver.StubServer

/** J14, the parts ChatJobsTest leaves: older posts on scroll, gaps unfolded, posts marked read while scrolling. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryJobsTest {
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

    /** General gets posts up to [count] on the server, alice having read up to [read]. */
    private fun seedGeneral(count: Int, read: Int) = synchronized(server.state) {
        val chat = server.state.chats.getValue(1)
        (chat.posts.size + 1..count).forEach { no ->
            val text = "Line %03d".format(no)
            chat.posts += Post(1, no, 2 + no % 2, text, Markup.parse(text, server.state), Codec.hex(16), null, null, Codec.now().minusMinutes(200L - no))
        }
        chat.members.values.forEach { it.lastRead = count }
        chat.members.getValue(1).lastRead = read
    }

    private fun openGeneral(activity: Activity) {
        assertTrue(AppHost.openChat(activity, "General") { shown(activity).isNotEmpty() })
        AppHost.settle(2000)
    }

    private fun postList(activity: Activity) = AppHost.view<RecyclerView>(activity, R.id.recyclerView)!!

    /** The rows the list holds, newest first: post numbers, and 0 for a row standing for posts not loaded. */
    private fun listed(activity: Activity) = (postList(activity).adapter as PostsAdapter).items.filterIsInstance<PostItem>()

    private fun shown(activity: Activity) = listed(activity).map { it.inThreadNumber }.filter { it > 0 }

    private fun gaps(activity: Activity) = listed(activity).filterIsInstance<PostFoldingItem>().map { it.folding.from..it.folding.to }

    private fun scrollTo(activity: Activity, position: Int) {
        postList(activity).scrollToPosition(position)
        AppHost.settle(1200)
    }

    private fun readReports() = synchronized(server.state) { server.state.chats.getValue(1).members.getValue(1).readReports }

    private fun lastRead() = synchronized(server.state) { server.state.chats.getValue(1).members.getValue(1).lastRead }

    @Test
    fun olderPostsLoadWhenTheListIsScrolledToItsTop() {
        seedGeneral(count = 150, read = 150)
        val activity = AppHost.signInOnline(server)
        openGeneral(activity)
        val first = shown(activity)
        assertEquals(150, first.first())
        assertTrue(first.toString(), first.min() > 50)
        assertFalse(postList(activity).let { l -> AppHost.rows(l).any { r -> AppHost.plainTexts(r).any { it.startsWith("Welcome to Acme") } } })
        // The list grows upwards: its top is the last position, where the oldest loaded post is.
        repeat(8) { if (1 !in shown(activity)) scrollTo(activity, listed(activity).size - 1) }
        assertEquals((150 downTo 1).toList(), shown(activity))
        scrollTo(activity, listed(activity).size - 1)
        assertTrue(AppHost.rows(postList(activity)).any { r -> AppHost.plainTexts(r).any { it.startsWith("Welcome to Acme") } })
    }

    @Test
    fun aGapBetweenTheLastReadAndTheNewestPostsIsUnfoldedFromBothEnds() {
        seedGeneral(count = 120, read = 20)
        val activity = AppHost.signInOnline(server)
        openGeneral(activity)
        assertEquals(listOf(36..99), gaps(activity))
        val gapRow = { AppHost.rows(postList(activity)).first { it.findViewById<View>(R.id.unfoldUp) != null } }
        scrollTo(activity, listed(activity).indexOfFirst { it is PostFoldingItem })
        assertTrue(AppHost.plainTexts(gapRow()).any { it.contains("64") })
        gapRow().findViewById<View>(R.id.unfoldUp).performClick()
        assertTrue(AppHost.settleUntil(5000) { gaps(activity) == listOf(36..48) })
        assertTrue((49..120).all { it in shown(activity) })
        scrollTo(activity, listed(activity).indexOfFirst { it is PostFoldingItem })
        gapRow().findViewById<View>(R.id.unfoldDown).performClick()
        assertTrue(AppHost.settleUntil(5000) { gaps(activity).isEmpty() })
        assertTrue((5..120).all { it in shown(activity) })
    }

    /** A jump of the chat's post count, told over the websocket, loads only the newest page and the last read ones. */
    @Test
    fun manyPostsArrivingWhileTheChatIsOpenLeaveAGapBehindTheNewest() {
        val activity = AppHost.signInOnline(server)
        openGeneral(activity)
        assertEquals((4 downTo 1).toList(), shown(activity))
        seedGeneral(count = 64, read = lastRead())
        synchronized(server.state) { server.state.hub.threadUpdate(server.state.chats.getValue(1)) }
        assertTrue(AppHost.settleUntil(8000) { 64 in shown(activity) })
        AppHost.settle(1000)
        assertEquals(43, gaps(activity).single().last)
        assertTrue((44..64).all { it in shown(activity) })
    }

    @Test
    fun postsScrolledToAreMarkedReadUpToTheNewestSeen() {
        seedGeneral(count = 60, read = 30)
        val activity = AppHost.signInOnline(server)
        openGeneral(activity)
        // The chat opens at the last read post; the posts seen there are reported read, not the newest.
        assertTrue(AppHost.settleUntil(5000) { lastRead() > 30 })
        assertTrue(lastRead().toString(), lastRead() < 60)
        scrollTo(activity, 0)
        assertTrue(AppHost.settleUntil(5000) { lastRead() == 60 })
        // Posts already covered by the read position are not reported again when scrolled back to.
        val reports = readReports()
        scrollTo(activity, listed(activity).indexOfFirst { it.inThreadNumber == 35 })
        scrollTo(activity, listed(activity).indexOfFirst { it.inThreadNumber == 50 })
        AppHost.settle(1000)
        assertEquals(reports, readReports())
    }
}
