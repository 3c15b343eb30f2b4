/*
 * Checks that a post added only to the server's state, then announced by a push, reaches the app's
 * Room store through a WorkManager unique work named after the chat id. Each test starts a new
 * server and points the app at it first, then ends the app process before shutting the server
 * down.
 */
package io.ralravio.ui

import android.app.Activity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.storage.database.PostsLocalRepository
import io.ralravio.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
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

/** J53 sync workers: a post the socket missed comes into Room through WorkManager at its push, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class BackgroundJobsTest {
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
     * Starts a fresh activity unless one is given, signs in on it and fails unless the chat list
     * shows; returns that same activity.
     */
    private fun signIn(activity: Activity = AppHost.start()): Activity {
        AppHost.signIn(activity)
        assertTrue(AppHost.chatsShown(activity))
        return activity
    }

    /**
     * Builds a push payload as string pairs: numbers become strings, and any extra pairs are
     * spread in after the text.
     */
    private fun message(chatId: Int, postNo: Int, text: String, vararg more: Pair<String, String>) = arrayOf(
        "type" to "message", "chat_id" to "$chatId", "post_no" to "$postNo", "author" to "Bob Brown",
        "author_id" to "2", "text" to text, *more,
    )

    @Test
    fun workerBringsNewPostsIntoRoom() {
        val first = AppHost.launch()
        signIn(first.get())

        // A post the socket did not announce; its push makes the app sync the chat through WorkManager.
        synchronized(server.state) {
            val chat = server.state.chats.getValue(1)
            val text = "Minutes are up"
            // The post number is the next free one: General holds 4 posts, so this post is number
            // 5, matching post_no 5 in the push below.
            chat.posts += Post(1, chat.posts.size + 1, 2, text, Markup.parse(text, server.state), Codec.hex(16), null, null, Codec.now())
            chat.timeUpdated = Codec.now()
        }
        AppHost.push(*message(1, 5, "Minutes are up"))
        // The unique work is named by the chat id; singleOrNull gives null while none or more than
        // one is enqueued, so the wait goes on.
        val work = { WorkManager.getInstance(AppHost.context).getWorkInfosForUniqueWork("1").get().singleOrNull()?.state }
        assertTrue(AppHost.settleUntil(8000) { work() == WorkInfo.State.SUCCEEDED })
        val posts = AppHost.app<PostsLocalRepository>()
        assertEquals("Minutes are up", AppHost.off { posts.getPost(PostUid(1, 5)) }?.text)
    }
}
