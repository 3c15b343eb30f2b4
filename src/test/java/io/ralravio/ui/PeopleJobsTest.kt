/*
 * Covers contacts, profiles, private chats, group chat creation and member management. Every test
 * starts at the launcher and signs in through AppHost, then clicks, taps and types into real
 * views. It then reads the StubServer's state to confirm what the app sent. Small helpers chain
 * together: signIn feeds newChatForm and openAnnouncements, and memberAction uses memberRow to
 * reach a member's popup menu. Text lookups go through the app's unescapeText so they match the
 * displayed strings.
 */
package io.ralravio.ui

import android.app.Activity
import android.view.View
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
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J31-J36: chats, members, profiles and private chats, from the launcher activity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PeopleJobsTest {
    /**
     * A new server for each test instance, so contacts, chats and notes changed by one test start
     * fresh in the next.
     */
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

    /** Signs alice in by the login screen and waits for the chat list. */
    private fun signIn(): Activity {
        val activity = AppHost.start()
        AppHost.signIn(activity)
        // chatsShown must report the chat list before any test goes on.
        assertTrue(AppHost.chatsShown(activity))
        return activity
    }

    private fun name(s: String) = TextUtils.unescapeText(s)!!

    /**
     * Unlike a substring check, this needs some visible text to equal the given text exactly.
     */
    private fun shows(activity: Activity, text: String) = AppHost.texts(activity).contains(text)

    @Test
    fun privateChatWithAFirstMessageStartsFromTheContacts() {
        val activity = signIn()
        AppHost.click(activity, R.id.createNewChat)
        // The contacts list loads after the screen opens, so the test polls for up to 5000 ms
        // until Carol's name shows.
        assertTrue(AppHost.settleUntil(5000) { shows(activity, name("Carol Chen")) })
        AppHost.tap(activity, name("Carol Chen"))
        assertTrue(AppHost.shown(activity, R.id.sendMessage))
        AppHost.click(activity, R.id.sendMessage)
        assertTrue(AppHost.shown(activity, R.id.startNewPmBtn))
        // The start button stays disabled until a first message has been typed.
        assertFalse(AppHost.view<View>(activity, R.id.startNewPmBtn)!!.isEnabled)
        AppHost.type(activity, R.id.newPmMessage, "Hello Carol")
        AppHost.click(activity, R.id.startNewPmBtn)
        // A lambda, so each poll reads the state again under its lock; singleOrNull returns null
        // when no private chat, or more than one, has exactly users 1 and 3 as members.
        val pm = { synchronized(server.state) { server.state.chats.values.singleOrNull { it.pm && it.members.keys == setOf(1, 3) } } }
        // The wait ends only when that chat holds exactly one post with the typed text.
        assertTrue(AppHost.settleUntil(3000) { pm()?.posts?.singleOrNull()?.text == "Hello Carol" })
    }

    @Test
    fun profileRemovesAndAddsTheContactAndSavesTheNote() {
        val activity = signIn()
        AppHost.click(activity, R.id.createNewChat)
        assertTrue(AppHost.settleUntil(5000) { shows(activity, name("Bob Brown")) })
        AppHost.tap(activity, name("Bob Brown"))
        AppHost.settle(1000)
        AppHost.click(activity, R.id.uniqUserName)
        // Clicking the unique username copies it, with its "@" prefix, to the clipboard.
        assertEquals("@bob", AppHost.clipboard())
        AppHost.click(activity, R.id.appBarRightIcon)
        // The menu item is found by the app's own string resource, so the test does not depend on
        // the item's position in the menu.
        AppHost.tap(activity, activity.getString(R.string.userinfo_fragment_remove_contact))
        AppHost.settle(1000)
        assertTrue(2 !in server.state.users.getValue(1).contacts)
        AppHost.click(activity, R.id.appBarRightIcon)
        AppHost.tap(activity, activity.getString(R.string.userinfo_fragment_add_contact))
        // This is checked right after the tap, with no settle first.
        assertTrue(2 in server.state.users.getValue(1).contacts)
        AppHost.tap(activity, "Info")
        AppHost.click(activity, R.id.infoLayout)
        AppHost.type(activity, R.id.customNameInput, "Bobby")
        AppHost.type(activity, R.id.noteInput, "Met at the office")
        AppHost.click(activity, R.id.subminButton)
        AppHost.settle(1000)
        // getValue fails the test if user 1 has no note about user 2; the note is a JSON object
        // read by its field names.
        val note = server.state.users.getValue(1).notes.getValue(2)
        assertEquals("Bobby", note["custom_name"].asString)
        assertEquals("Met at the office", note["info_about_user"].asString)
    }

    /** From the chat list's new-chat button to the filled form of a new chat in alice's organisation. */
    private fun newChatForm(title: String): Activity {
        val activity = signIn()
        AppHost.click(activity, R.id.createNewChat)
        AppHost.click(activity, R.id.createChatButton)
        AppHost.settle(1000)
        // Selects the spinner's second entry; the test that creates a chat expects the result to
        // be organisation 1.
        AppHost.view<android.widget.Spinner>(activity, R.id.chatOrgsSelector)!!.setSelection(1)
        AppHost.settle(500)
        AppHost.type(activity, R.id.chatTitleEditable, title)
        AppHost.type(activity, R.id.chatDescriptionEditable, "Who brings what")
        // Turning this switch on is what makes the created chat read-only, as the test that
        // creates a chat checks.
        AppHost.click(activity, R.id.chatReadOnlySwitch)
        return activity
    }

    @Test
    fun newGroupChatIsMadeAndGetsTheChosenUsers() {
        val activity = newChatForm("Trip")
        AppHost.click(activity, R.id.createEditChatBtn)
        AppHost.settle(2000)
        // single() fails if no chat, or more than one, is titled "Trip".
        val chat = server.state.chats.values.single { it.title == "Trip" }
        assertEquals(1, chat.orgId)
        assertTrue(chat.readOnly && chat.description == "Who brings what")
        // Searching "car" lists Carol; after the tap, the app bar's text button adds her, and the
        // chat's member ids become 1 and 3.
        AppHost.type(activity, R.id.searchUsers, "car")
        AppHost.settle(1500)
        AppHost.tap(activity, name("Carol Chen"))
        AppHost.click(activity, R.id.appBarRightTextClickable)
        AppHost.settle(1500)
        assertEquals(setOf(1, 3), chat.members.keys)
    }

    /** The chat Announcements, which alice runs, opened from its row, with its title's action bar open. */
    private fun openAnnouncements(): Activity {
        val activity = signIn()
        AppHost.tap(activity, name("Announcements"))
        AppHost.settle(1500)
        AppHost.click(activity, R.id.chatInfoLayout)
        return activity
    }

    @Test
    fun chatSettingsAreSavedAndAShortTitleIsRefused() {
        val activity = openAnnouncements()
        AppHost.click(activity, R.id.editChatBtn)
        AppHost.settle(1500)
        // Announcements is chat 4 in the server state; its title and settings are read from this
        // object after each save.
        val chat = server.state.chats.getValue(4)
        AppHost.type(activity, R.id.chatTitleEditable, "N")
        AppHost.click(activity, R.id.createEditChatBtn)
        AppHost.settle(1000)
        // A one-letter title is refused with a toast, and the server's title stays unchanged.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("At least 2 characters"))
        assertEquals("Announcements", chat.title)
        AppHost.type(activity, R.id.chatTitleEditable, "News")
        AppHost.click(activity, R.id.disableAllMentionSwitch)
        AppHost.click(activity, R.id.createEditChatBtn)
        AppHost.settle(1500)
        assertEquals("News", chat.title)
        // The disable-all-mentions switch is saved as the boolean deny_all in the chat's settings
        // JSON.
        assertTrue(chat.settings["deny_all"].asBoolean)
    }

    /** Picks [item] of the popup that the member row of [user]'s actions button opens. */
    private fun memberAction(activity: Activity, user: String, item: Int) {
        // The actions button opens a popup; Robolectric's ShadowPopupMenu gives the latest one,
        // and its click listener is called directly with the chosen item, as a tap on that item
        // would do.
        memberRow(activity, user).findViewById<View>(R.id.adminActionsBtn).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        AppHost.settle(1500)
    }

    private fun memberRow(activity: Activity, user: String): View {
        val list = AppHost.view<androidx.recyclerview.widget.RecyclerView>(activity, R.id.chatMembersRV)!!
        // Matches the row by the displayed user name, passing hidden = true to AppHost.texts;
        // first() fails the test if no row matches.
        return AppHost.rows(list).first { r -> AppHost.texts(r, hidden = true).contains(name(user)) }
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and attached, so a
     * hidden admin label counts as not shown.
     */
    private fun shownAsAdmin(activity: Activity, user: String) = memberRow(activity, user).findViewById<View>(R.id.userIsAdminInfo).isShown

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun membersGainAndLoseAdminRightsAndLeave() {
        val activity = openAnnouncements()
        AppHost.click(activity, R.id.manageChatUsersBtn)
        AppHost.settle(1500)
        val chat = server.state.chats.getValue(4)
        memberAction(activity, "Carol Chen", R.id.setUserAsAdmin)
        // Making Carol an admin adds her id, 3, next to user 1 in the chat's admins.
        assertEquals(setOf(1, 3), chat.admins)
        assertTrue(shownAsAdmin(activity, "Carol Chen"))
        memberAction(activity, "Carol Chen", R.id.removeAdminRights)
        assertEquals(setOf(1), chat.admins)
        memberAction(activity, "Bob Brown", R.id.removeUserFromChat)
        // The list, drawn again without Bob, marks only the admins the server has.
        assertEquals(setOf(1, 3, 4), chat.members.keys)
        assertTrue(!shownAsAdmin(activity, "Carol Chen"))
    }
}
