/*
 * Runs deferred posts and reminders end to end. The app signs in through its login screen and
 * moves between screens by view clicks, and each test checks both the screen on top and the
 * StubServer's deferred and reminders lists. Screens are recognised by fragment type through
 * onTop. Menu sheets are searched from the last DialogFragment's window, and tabs are switched on
 * the visible fragment that holds a TabLayout. Most helpers settle for a fixed time after each
 * action, so requests and screen changes finish before the next step.
 */
package io.ralravio.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import io.ralravio.R
import io.ralravio.core.designsystem.menu.QuickAccessItem
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.host.AppHost
import io.ralravio.ui.chat.ChatMvpFragment
import io.ralravio.ui.deferredposts.DeferredPostsMvpFragment
import io.ralravio.ui.reminders.RemindersMvpFragment
import io.ralravio.ui.reminderscreateedit.CreateReminderMvpFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.Codec
import stubserver.Reminder
import stubserver.StubServer

/** J24 deferred posts (chat header -> deferred posts) and J41 reminders (post menu, chat list -> reminders). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class DeferredAndRemindersJobsTest {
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
     * The !! makes a null result from unescapeText fail at once.
     */
    private fun text(t: String) = TextUtils.unescapeText(t)!!

    private fun shown(a: Activity, t: String) = AppHost.texts(a).any { it.contains(t) }

    /** Signs alice in through the login screen; the chat list is shown. */
    private fun signIn(): Activity {
        val a = AppHost.start()
        AppHost.signIn(a)
        assertTrue(AppHost.settleUntil(8000) { shown(a, text("General")) })
        return a
    }

    private fun openChat(a: Activity, chat: String) {
        AppHost.row(a, text(chat))!!.performClick()
        assertTrue(AppHost.settleUntil(4000) { onTop<ChatMvpFragment>(a) })
        AppHost.settle(1000)
    }

    /** The screen the user sees is of type [T]: the last shown fragment is one, or inside one. */
    private inline fun <reified T : Fragment> onTop(a: Activity): Boolean {
        // The last visible fragment that is not a dialog stands for the top screen. Walking up
        // parentFragment lets a child fragment count as its container's type. The result is false
        // when no fragment qualifies.
        var f: Fragment? = AppHost.fragments(a).lastOrNull { it !is DialogFragment && it.isVisible }
        while (f != null && f !is T) f = f.parentFragment
        return f != null
    }

    /** The menu sheet shown last, as its views. */
    private fun menu(a: Activity): View {
        AppHost.settle(500)
        // The last DialogFragment is taken as the sheet, and its window's decor view is the root
        // its items are searched from. The !! fails the test if no dialog or window is present.
        return (AppHost.fragments(a).last { it is DialogFragment } as DialogFragment).dialog!!.window!!.decorView
    }

    private fun tap(root: View, id: Int) {
        // The !! fails the test if no view in the subtree has the id. The 1500 ms settle lets the
        // tap's request and screen change finish.
        AppHost.find(root) { it.id == id }!!.performClick()
        AppHost.settle(1500)
    }

    private fun selectTab(a: Activity, position: Int) {
        // Of the visible fragments whose view holds a tabLayout, the last one owns the tabs.
        // position is an index that starts at 0.
        val tabs = AppHost.fragments(a).last { it.isVisible && it.view?.findViewById<TabLayout>(R.id.tabLayout) != null }
        tabs.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()
        AppHost.settle(1500)
    }

    /** Chat header -> deferred posts; the send tab is shown first. */
    private fun openDeferred(a: Activity) {
        // The header's buttons stay open once shown.
        if (AppHost.view<View>(a, R.id.deferredBtn) == null) AppHost.click(a, R.id.chatInfoLayout)
        AppHost.click(a, R.id.deferredBtn)
        assertTrue(AppHost.settleUntil(4000) { onTop<DeferredPostsMvpFragment>(a) })
        AppHost.settle(1000)
    }

    private fun schedule(a: Activity, message: String) {
        openDeferred(a)
        AppHost.type(a, R.id.message, message)
        AppHost.click(a, R.id.send)
        // Returning to the chat is the sign that the send from the deferred screen went through.
        assertTrue(AppHost.settleUntil(4000) { onTop<ChatMvpFragment>(a) })
    }

    /** Opens the queue tab and taps the deferred post showing [message]; its menu opens. */
    private fun queued(a: Activity, message: String): View {
        openDeferred(a)
        selectTab(a, DeferredPostsMvpFragment.Tabs.IN_QUEUE_TAB.position)
        assertTrue(AppHost.settleUntil(4000) { AppHost.row(a, message) != null })
        // The tap goes on the row's postTextLayoutOuter, and that is what opens the post's menu.
        AppHost.find(AppHost.row(a, message)!!) { it.id == R.id.postTextLayoutOuter }!!.performClick()
        return menu(a)
    }

    /**
     * toMinutes truncates: 59 minutes 58 seconds gives 59. The checks therefore accept ranges such
     * as 58..60 for a one-hour delay.
     */
    private fun minutesAhead(t: java.time.OffsetDateTime) = Duration.between(Codec.now(), t).toMinutes()

    @Test
    fun scheduleAPostSeeItQueuedAndSendItNow() {
        val a = signIn()
        openChat(a, "General")
        openDeferred(a)
        // Without text nothing is scheduled and the screen stays.
        AppHost.click(a, R.id.send)
        // Read without settling or the lock: an empty text must leave both the queue and the
        // screen as they were.
        assertTrue(server.state.deferred.isEmpty() && onTop<DeferredPostsMvpFragment>(a))
        AppHost.type(a, R.id.message, "Later: review the plan")
        AppHost.click(a, R.id.send)
        assertTrue(AppHost.settleUntil(4000) { onTop<ChatMvpFragment>(a) })
        val d = server.state.deferred.single()
        assertEquals(listOf(1, 1, "Later: review the plan"), listOf(d.userId, d.chatId, d.text))
        // With no delay chosen, the post is set about an hour ahead. The range allows for time
        // passing before this check.
        assertTrue(minutesAhead(d.timeSending) in 58..60)

        tap(queued(a, "Later: review the plan"), R.id.menu_id_deferred_send_now)
        assertTrue(AppHost.settleUntil(4000) { server.state.deferred.isEmpty() && onTop<ChatMvpFragment>(a) })
        // Sending now moves the post from the queue into chat 1 as its last post.
        val post = server.state.chats.getValue(1).posts.last()
        assertEquals(listOf(1, "Later: review the plan"), listOf(post.userId, post.text))
    }

    @Test
    fun editAndDeleteAQueuedPost() {
        val a = signIn()
        openChat(a, "General")
        schedule(a, "Draft one")
        tap(queued(a, "Draft one"), R.id.menu_id_deferred_edit)
        // The post comes back into the send tab to be changed, and leaves the queue.
        assertTrue(AppHost.settleUntil(3000) { AppHost.view<TextView>(a, R.id.message)?.text.toString() == "Draft one" })
        assertTrue(server.state.deferred.isEmpty())
        AppHost.type(a, R.id.message, "Draft two")
        // Choosing the three-hour delay puts the new deferred post near 180 minutes ahead.
        AppHost.click(a, R.id.threeHourDelay)
        AppHost.click(a, R.id.send)
        assertTrue(AppHost.settleUntil(4000) { onTop<ChatMvpFragment>(a) })
        val d = server.state.deferred.single()
        assertEquals("Draft two", d.text)
        assertTrue(minutesAhead(d.timeSending) in 178..180)

        tap(queued(a, "Draft two"), R.id.menu_id_deferred_delete)
        assertTrue(AppHost.settleUntil(4000) { server.state.deferred.isEmpty() && AppHost.row(a, "Draft two") == null })
    }

    @Test
    fun createAReminderFromAPostThenOpenThePostFromTheList() {
        val a = signIn()
        openChat(a, "General")
        AppHost.find(a.window.decorView) { it is TextView && it.text.toString().contains(text("Hi all!")) }!!.performLongClick()
        val m = menu(a)
        // The reminder item is the ImageView whose drawable Robolectric's shadow reports as
        // created from the Reminder icon resource.
        AppHost.find(m) { it is ImageView && it.drawable != null && shadowOf(it.drawable).createdFromResId == QuickAccessItem.Reminder.icon }!!.performClick()
        assertTrue(AppHost.settleUntil(4000) { onTop<CreateReminderMvpFragment>(a) })
        AppHost.settle(1000)
        // This button sets the reminder about an hour ahead and returns to the chat.
        AppHost.click(a, R.id.hourReminder)
        assertTrue(AppHost.settleUntil(4000) { onTop<ChatMvpFragment>(a) })
        // The post's author goes as author_id, which the server checks against the post.
        val r = server.state.reminders.single()
        assertEquals(listOf(1, 1, 2, false), listOf(r.userId, r.chatId, r.postNo, r.read))
        assertTrue(minutesAhead(r.time!!) in 58..60)

        a.onBackPressed()
        AppHost.settle(1500)
        AppHost.click(a, R.id.app_bar_reminders)
        assertTrue(AppHost.settleUntil(4000) { onTop<RemindersMvpFragment>(a) && AppHost.row(a, text("Hi all!")) != null })
        // The showPost button in the reminder row opens the chat.
        AppHost.find(AppHost.row(a, text("Hi all!"))!!) { it.id == R.id.showPost }!!.performClick()
        assertTrue(AppHost.settleUntil(4000) { onTop<ChatMvpFragment>(a) })
    }

    @Test
    fun remindersByTabArchiveAndDelete() {
        val now = Codec.now()
        // Two reminders alice made earlier: one came due, one is still to come.
        server.state.reminders += Reminder(1, 1, 1, 3, now.minusMinutes(5), read = false)
        server.state.reminders += Reminder(2, 1, 1, 4, now.plusHours(2), read = false)
        val due = text("can you check")
        val upcoming = text("To do:")
        val a = signIn()
        AppHost.click(a, R.id.app_bar_reminders)
        // The first tab lists both. Tab 1 keeps only the past reminder and tab 2 only the future
        // one.
        assertTrue(AppHost.settleUntil(4000) { AppHost.row(a, due) != null && AppHost.row(a, upcoming) != null })
        selectTab(a, 1)
        assertTrue(AppHost.row(a, due) != null && AppHost.row(a, upcoming) == null)
        selectTab(a, 2)
        assertTrue(AppHost.row(a, due) == null && AppHost.row(a, upcoming) != null)

        // checkReminder archives the reminder, which the server records by setting it read.
        AppHost.find(AppHost.row(a, upcoming)!!) { it.id == R.id.checkReminder }!!.performClick()
        AppHost.settle(1500)
        assertTrue(server.state.reminders.first { it.id == 2 }.read)
        // The archived row loses its check button (the app gives no restore on it).
        assertNull(AppHost.find(AppHost.row(a, upcoming)!!) { it.id == R.id.checkReminder })
        // Tab 3 lists archived reminders, and the first tab no longer shows the archived one.
        selectTab(a, 3)
        assertTrue(AppHost.row(a, upcoming) != null && AppHost.row(a, due) == null)
        selectTab(a, 0)
        assertNull(AppHost.row(a, upcoming))

        // A reminder removed elsewhere meanwhile, while a new one was set: deleted in "Expired", the server answers
        // 404, which the app shows as a failure (no lost connection), and the Expired list is read again.
        selectTab(a, 1)
        synchronized(server.state) {
            server.state.reminders.removeIf { it.id == 1 }
            // Reminder 1 goes and reminder 3, three hours ahead, is added, so the app's list is
            // stale when the delete is tapped.
            server.state.reminders += Reminder(3, 1, 1, 2, now.plusHours(3), read = false)
        }
        // Clearing earlier toasts makes the latest-toast check refer to this delete only.
        ShadowToast.reset()
        AppHost.find(AppHost.row(a, due)!!) { it.id == R.id.removeReminder }!!.performClick()
        assertTrue(AppHost.settleUntil(3000) { AppHost.row(a, due) == null })
        AppHost.settle(1000)
        // Reminder 3 is on post 2, the post with this text. After the reload, the Expired tab
        // lists only past reminders, so its row is absent.
        assertNull(AppHost.row(a, text("Hi all!")))
        assertEquals(a.getString(R.string.common_smth_went_wrong), ShadowToast.getTextOfLatestToast())
    }
}
