/*
 * Each test opens a Toothpick scope keyed on its own instance, installs a Context binding with
 * StorageModule, and takes repositories out of that scope. setUp must run before any get(), and it
 * makes Room's arch executors run inline; tearDown undoes all of it so the next test starts fresh.
 * Every test body runs inside offMain, and helper factories build entities whose fixed fields
 * leave only ids, numbers and versions to vary.
 */
package io.ralravio.core.storage

import android.app.Application
import android.content.Context
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.storage.database.ChatsLocalRepository
import io.ralravio.core.storage.database.NotificationsLocalRepository
import io.ralravio.core.storage.database.PostsLocalRepository
import io.ralravio.core.storage.database.UsersLocalRepository
import io.ralravio.core.storage.di.StorageModule
import io.ralravio.core.storage.entity.ChatEntity
import io.ralravio.core.storage.entity.ChatUpdateEntity
import io.ralravio.core.storage.entity.NotificationEntity
import io.ralravio.core.storage.entity.PostEntity
import io.ralravio.core.storage.entity.RalravioUserEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/**
 * The database as the app gets it: StorageModule's binding, DatabaseProvider, Room's AppDatabase_Impl,
 * read and written through the local repositories the rest of the app injects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageTest {

    /**
     * Opened in setUp and keyed on this test instance, so get() works only after setUp has run.
     */
    private lateinit var scope: Scope

    @Before
    fun setUp() {
        // Room's own executors run inline, so its observers report before the test reads them.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            // Whatever thread asks, it is reported as not the main one.
            override fun isMainThread() = false
        })
        val context: Context = RuntimeEnvironment.getApplication()
        // The same key, this, closes the scope in tearDown.
        scope = Toothpick.openScope(this)
        scope.installModules(
            object : Module() {
                init {
                    // The Robolectric application is bound as Context in this scope, next to
                    // StorageModule's bindings.
                    bind(Context::class.java).toInstance(context)
                }
            },
            StorageModule(context)
        )
    }

    @After
    fun tearDown() {
        // Runs before the scope closes, because the database is reached through the scope.
        scope.getInstance(AppDatabase::class.java).close()
        Toothpick.closeScope(this)
        // A null delegate restores ArchTaskExecutor's default executors, so the inline ones do not
        // carry over into later tests.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /**
     * Resolves T by its class from this test's scope, so a call site names the type only in its
     * declaration, e.g. val chats: ChatsLocalRepository = get().
     */
    private inline fun <reified T> get(): T = scope.getInstance(T::class.java)

    /** Room refuses Robolectric's test thread (the main thread), as the app never queries on it. */
    private fun offMain(block: () -> Unit) {
        val executor = Executors.newSingleThreadExecutor()
        try {
            // get() blocks until the block ends and wraps anything it throws in
            // ExecutionException.
            executor.submit(block).get()
        } catch (e: ExecutionException) {
            // Unwrapping makes an assertion failure inside the block fail the test as itself.
            throw e.cause!!
        } finally {
            // Each call gets its own executor, and shutdown lets its thread end.
            executor.shutdown()
        }
    }

    private fun chat(id: Int, type: String, users: List<Int> = emptyList()) =
        ChatEntity(id = id, type = type, threadUsersAll = users, title = "chat $id", readOnlyWithoutAdm = false, isAdmin = false)

    /**
     * The default uuid for post(10, 2) is "10-2", so a saved post matches a sending post's "u-"
     * uuid only when one is passed explicitly, as with post(10, 1, uuid = "u-1").
     */
    private fun post(chatId: Int, no: Int, uuid: String = "$chatId-$no", ver: Int = 1) =
        PostEntity(chat_id = chatId, post_no = no, uuid = uuid, text = "post $no", user_id = 7, ver = ver)

    private fun notification(chatId: Int, postNo: Int) = NotificationEntity(
        type = "post", title = "chat $chatId", chatId = chatId, postNo = postNo, author = "ann",
        authorId = 7, text = "text $postNo", iconUrl = "", isChatPm = false
    )

    @Test
    fun chatsAreStoredUpdatedAndDeletedById() = offMain {
        val chats: ChatsLocalRepository = get()
        // The test subscriber records every emission, and values().last() is the table as last
        // reported.
        val seen = chats.getChatsFlowable().test()
        chats.saveChats(listOf(chat(1, "pm", listOf(7, 9)), chat(2, "group"), chat(3, "pm", listOf(7, 11))))

        assertEquals(listOf(1, 2, 3), chats.getChats().map { it.id }.sorted())
        assertEquals(listOf(1, 2, 3), seen.values().last().map { it.id }.sorted())
        assertEquals(listOf(7, 11), chats.getChatById(3)!!.threadUsersAll)
        assertEquals(listOf(2, 3), chats.getChatsByIds(listOf(2, 3)).blockingGet().map { it.id }.sorted())
        // Private chat with a user: only type "pm" rows, the one whose members hold the user.
        assertEquals(3, chats.getPmChat(11).blockingGet()!!.id)

        // The update for chat 2 sets postsCount to 5 and lastMsg to "hello", while the title stays
        // "chat 2".
        chats.applyUpdateToChats(listOf(ChatUpdateEntity(2, 5, 4, "hello", null)))
        val updated = chats.getChatById(2)!!
        assertEquals(5, updated.postsCount)
        assertEquals("hello", updated.lastMsg)
        assertEquals("chat 2", updated.title)

        // Id 42 was never saved, so only chat 1 goes and the call does not fail.
        chats.deleteChats(listOf(1, 42))
        assertNull(chats.getChatById(1))
        // The flowable emits again after the delete, without chat 1.
        assertEquals(listOf(2, 3), seen.values().last().map { it.id }.sorted())
    }

    @Test
    fun postsAreFilteredByNumberAndDeliveredPostsLeaveTheSendingQueue() = offMain {
        val posts: PostsLocalRepository = get()
        posts.addSendingPost(10, "first", null, "u-1", 7).blockingGet()
        posts.addSendingPost(10, "second", 1, "u-2", 7).blockingGet()
        posts.addSendingPost(11, "elsewhere", null, "u-3", 7).blockingGet()
        // Chat 11's u-3 is left out, and the later-added u-2 comes before u-1.
        assertEquals(listOf("u-2", "u-1"), posts.getSendingPostsForChat(10).blockingFirst().map { it.uuid })

        posts.savePosts(listOf(post(10, 1, uuid = "u-1"), post(10, 2), post(10, 3, ver = 2), post(11, 1)))
        // Saving a post with uuid u-1 takes u-1 out of the sending queue, leaving u-2.
        assertEquals(listOf("u-2"), posts.getSendingPostsForChat(10).blockingFirst().map { it.uuid })

        // Posts numbered above 1 in chat 10 are returned: 2 and 3.
        assertEquals(listOf(2, 3), posts.getPosts(10, 1).map { it.post_no }.sorted())
        // Bounds 1 and 3 are both excluded, leaving post 2.
        assertEquals(listOf(2), posts.getPostsRange(10, 1, 3).map { it.post_no })
        assertEquals("post 2", posts.getPost(PostUid(10, 2))!!.text)
        assertNull(posts.getPost(PostUid(10, 99)))
        assertEquals(
            listOf(PostUid(10, 2), PostUid(11, 1)),
            posts.getPostsByUidsSingle(listOf(PostUid(10, 2), PostUid(11, 1))).blockingGet()
                .map { PostUid(it.chat_id, it.post_no) }
        )
        // Of posts 2 (ver 1) and 3 (ver 2) after post 1, only post 3 is reported for the version
        // set {2, 3}.
        assertEquals(listOf(PostUid(10, 3)), posts.postsWithExpiredVer(10, 1, setOf(2L, 3L)).blockingGet())

        // The result is the count of rows removed.
        assertEquals(2, posts.removePosts(10, listOf(1, 2)).blockingGet())
        assertEquals(listOf(3), posts.getPosts(10, 0).map { it.post_no })
        // Chat 11's post 1 is untouched by chat 10's removal.
        assertEquals(listOf(1), posts.getPosts(11, 0).map { it.post_no })
        posts.removeSendingPost("u-2")
        assertEquals(emptyList<String>(), posts.getSendingPostsForChat(10).blockingFirst().map { it.uuid })
    }

    @Test
    fun usersAreStoredAndAStoredUserIsOverwritten() = offMain {
        val users: UsersLocalRepository = get()
        users.saveUsers(listOf(
            RalravioUserEntity(id = 1, name = "Ann", unique_name = "ann", organizations = listOf(3, 4)),
            RalravioUserEntity(id = 2, name = "Bob", unique_name = "bob")
        ))
        // Saving id 2 again replaces Bob with Bobby, and the count at the end stays 2.
        users.saveUsers(listOf(RalravioUserEntity(id = 2, name = "Bobby", unique_name = "bob")))

        // Id 3 was never saved, so only 1 and 2 come back.
        assertEquals(listOf(1, 2), users.getExistsInLocalBaseUsersIds(listOf(1, 2, 3)).sorted())
        assertEquals("Bobby", users.getUsersByIds(listOf(2)).single().name)
        // Ann's organizations list survives the round trip.
        assertEquals(listOf(3, 4), users.getUsersByUniqueSingle(listOf("ann")).blockingGet().single().organizations)
        assertEquals(2, users.getUsers().size)
    }

    @Test
    fun notificationsAreReadAndDeletedPerChat() = offMain {
        val notifications: NotificationsLocalRepository = get()
        listOf(notification(5, 1), notification(5, 2), notification(5, 3), notification(6, 1))
            .forEach(notifications::createNotification)

        assertEquals(4, notifications.getNotificationsCount())
        // Each created notification gets an id of its own.
        assertEquals(4, notifications.getNotifications().map { it.id }.distinct().size)
        assertEquals(listOf(1, 2, 3), notifications.getNotificationsForChat(5).map { it.postNo }.sorted())

        // Read up to post 2 of chat 5: posts 1 and 2 go, chat 6 keeps its post 1.
        notifications.deleteNotificationsForChat(5, 2)
        assertEquals(listOf(3), notifications.getNotificationsForChat(5).map { it.postNo })
        assertEquals(listOf(1), notifications.getNotificationsForChat(6).map { it.postNo })

        // Removes every remaining notification of chat 6.
        notifications.deleteNotificationForChatId(6)
        assertEquals(1, notifications.getNotificationsCount())
        notifications.deleteAllNotifications()
        assertEquals(0, notifications.getNotificationsCount())
    }
}
