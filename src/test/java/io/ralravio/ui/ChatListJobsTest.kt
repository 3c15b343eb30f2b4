package io.ralravio.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.Post
import stubserver.Reminder
import stubserver.StubServer
import java.time.OffsetDateTime

/** J11 the chat list, J12 its menu, J13 search of chats and users, from the launcher activity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // every chat row of the list on one screen
class ChatListJobsTest {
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

    private lateinit var app: ActivityController<Activity>

    private fun signIn(): Activity {
        app = AppHost.launch()
        val activity = app.get().also { AppHost.settle(500) }
        AppHost.signIn(activity)
        assertTrue(AppHost.settleUntil(8000) { AppHost.chatRow(activity, "Announcements") != null })
        return activity
    }

    private fun rows(activity: Activity, id: Int = R.id.chatsListRV): List<View> =
        AppHost.view<RecyclerView>(activity, id)?.let(AppHost::rows) ?: listOf()

    private fun title(row: View) = row.findViewById<TextView>(R.id.chatTitle)?.text?.toString()

    private fun titles(activity: Activity) = rows(activity).mapNotNull(::title)

    /** Long-presses the row of [title] and taps [item] in the menu sheet. */
    private fun menu(activity: Activity, title: String, item: Int) {
        AppHost.chatRow(activity, title)!!.performLongClick()
        AppHost.settle(300)
        ShadowDialog.getLatestDialog().findViewById<View>(item).performClick()
        AppHost.settle(300)
    }

    private fun confirm(): Dialog = (ShadowDialog.getLatestDialog() as AlertDialog).also {
        it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle(300)
    }

    private fun member(chatId: Int, userId: Int = 1) = synchronized(server.state) { server.state.chats.getValue(chatId).members[userId] }

    @Test
    fun chatListShowsServerChatsAndFollowsItsChanges() {
        synchronized(server.state) { server.state.reminders += Reminder(1, 1, 1, 1, OffsetDateTime.now().minusHours(1), false) }
        val activity = signIn()
        // General: 4 posts, read up to 2, one of the unread ones mentions alice; Announcements is a favourite.
        assertTrue(AppHost.settleUntil(3000) { AppHost.chatRow(activity, "General")?.let { AppHost.texts(it).containsAll(listOf("2", "@1")) } == true })
        assertEquals("1", AppHost.view<TextView>(activity, R.id.remindersCount)!!.text.toString())
        val shown = titles(activity)
        assertTrue(shown.indexOf(TextUtils.unescapeText("Announcements")) < shown.indexOf(TextUtils.unescapeText("General")))
        assertTrue(AppHost.texts(activity).contains(activity.getString(R.string.chat_favorites)))

        // The socket opens when the app comes to the front (Scarlet watches activity resumes); then Bob posts in
        // General and the server's thread_update over the websocket refreshes the row.
        app.pause().resume()
        assertTrue(AppHost.settleUntil(3000) { synchronized(server.state) { server.state.hub.online(1) } })
        synchronized(server.state) {
            val chat = server.state.chats.getValue(1)
            chat.posts += Post(1, 5, 2, "One more thing", JsonArray(), "u5", null, null, stubserver.Codec.now())
            server.state.hub.threadUpdate(chat)
        }
        assertTrue(AppHost.settleUntil(5000) { AppHost.chatRow(activity, "General")?.let { AppHost.texts(it).contains("3") } == true })

        // Filter by the organisation Acme: the chat outside it goes, the private chat with Acme's Bob stays.
        AppHost.click(activity, R.id.appBarOrgImage)
        rows(activity, R.id.orgsListRV)[1].performClick()
        assertTrue(AppHost.settleUntil(3000) { AppHost.chatRow(activity, "Weekend plans") == null })
        assertTrue(AppHost.chatRow(activity, "Bob Brown") != null && AppHost.chatRow(activity, "General") != null)
        // Then by alice's tag #work (chats 1 and 4): the private chat goes too.
        AppHost.find(AppHost.chatRow(activity, "General")!!) { it is TextView && it.text.toString() == "#work" }!!.performClick()
        assertTrue(AppHost.settleUntil(3000) { AppHost.chatRow(activity, "Bob Brown") == null })
        assertEquals(setOf("General", "Announcements").map(TextUtils::unescapeText).toSet(), titles(activity).toSet())
    }

    @Test
    fun chatNeedingTwoStepSignInIsNotOpenedWithoutIt() {
        synchronized(server.state) { server.state.chats.getValue(1).twoStepRequired = true }
        val activity = signIn()
        AppHost.chatRow(activity, "General")!!.performClick()
        AppHost.settle(500)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.chat_two_step_required_alert), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.dismiss()
        AppHost.settle(300)
        assertTrue(AppHost.chatRow(activity, "General") != null)
    }

    @Test
    fun chatMenuChangesTheServerAndTheList() {
        val activity = signIn()
        menu(activity, "Announcements", R.id.menu_id_chat_remove_from_favorites)
        assertTrue(AppHost.settleUntil(3000) { member(4)!!.favorite.not() && !AppHost.texts(activity).contains(activity.getString(R.string.chat_favorites)) })
        menu(activity, "General", R.id.menu_id_chat_add_to_favorites)
        assertTrue(AppHost.settleUntil(3000) { member(1)!!.favorite && AppHost.texts(activity).contains(activity.getString(R.string.chat_favorites)) })

        menu(activity, "General", R.id.menu_id_chat_read_all)
        assertTrue(AppHost.settleUntil(3000) { member(1)!!.lastRead == 4 && AppHost.chatRow(activity, "General")?.let { AppHost.texts(it).contains("2") } == false })

        menu(activity, "Announcements", R.id.menu_id_chat_hide)
        assertTrue(AppHost.settleUntil(3000) { !member(4)!!.shown && AppHost.chatRow(activity, "Announcements") == null })

        // Leave asks first, then hides and quits; General stays readable to the organisation, yet its row goes.
        menu(activity, "General", R.id.menu_id_chat_leave)
        confirm()
        assertTrue(AppHost.settleUntil(3000) { member(1) == null && AppHost.chatRow(activity, "General") == null })
        // A private chat is left the same way: its row goes and the server's chat no longer has alice.
        menu(activity, "Bob Brown", R.id.menu_id_chat_leave)
        confirm()
        assertTrue(AppHost.settleUntil(3000) { member(2) == null && AppHost.chatRow(activity, "Bob Brown") == null })
    }

    @Test
    fun aHiddenChatFoundBySearchIsShownAgainWithoutConfirmation() {
        synchronized(server.state) { member(1)!!.shown = false }
        val activity = signIn()
        assertTrue(AppHost.chatRow(activity, "General") == null)
        AppHost.click(activity, R.id.app_bar_search)
        AppHost.type(activity, R.id.searchChatOrUser, "gen")
        assertTrue(AppHost.settleUntil(3000) { AppHost.chatRow(activity, "General", R.id.findedChatsRecyclerView) != null })
        // A member's chat opens at once (no join question stands in between) and is shown again.
        AppHost.chatRow(activity, "General", R.id.findedChatsRecyclerView)!!.performClick()
        assertTrue(AppHost.settleUntil(3000) { member(1)!!.shown })
    }

    @Test
    fun searchFindsChatsAndUsersByPartOfTheirNames() {
        val activity = signIn()
        AppHost.click(activity, R.id.app_bar_search)
        AppHost.type(activity, R.id.searchChatOrUser, "sig")
        assertTrue(AppHost.settleUntil(3000) { AppHost.chatRow(activity, "Design", R.id.findedChatsRecyclerView) != null })
        // An empty search is sent as it is: the server matches every chat alice may read and every other user.
        AppHost.type(activity, R.id.searchChatOrUser, "")
        assertTrue(AppHost.settleUntil(3000) { AppHost.texts(activity).containsAll(listOf("Chats: 5", "Users: 3")) })
        AppHost.type(activity, R.id.searchChatOrUser, "sig")
        assertTrue(AppHost.settleUntil(3000) { AppHost.texts(activity).contains("Chats: 1") })
        // Alice is not in Design yet: she joins it after a confirmation.
        AppHost.chatRow(activity, "Design", R.id.findedChatsRecyclerView)!!.performClick()
        AppHost.settle(300)
        confirm()
        assertTrue(AppHost.settleUntil(3000) { member(3) != null })

        activity.onBackPressed()
        assertTrue(AppHost.settleUntil(3000) { AppHost.chatRow(activity, "General") != null })
        AppHost.click(activity, R.id.app_bar_search)
        AppHost.type(activity, R.id.searchChatOrUser, "arol")
        val carol = TextUtils.unescapeText("Carol Chen")!!
        assertTrue(AppHost.settleUntil(3000) { AppHost.texts(activity).contains(carol) })
        // No private chat with Carol yet: her row opens the start screen (PeopleJobsTest sends its first post).
        AppHost.tap(activity, carol)
        assertTrue(AppHost.settleUntil(3000) { AppHost.view<TextView>(activity, R.id.userName)?.text?.let { AppHost.plain("$it") } == "Carol Chen" })
    }
}
