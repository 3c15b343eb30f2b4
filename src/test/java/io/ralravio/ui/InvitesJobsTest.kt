/*
 * Drives invite and organisation flows end to end under Robolectric. Each test signs in through
 * the launcher activity with AppHost, clicks and types into real views, and then checks the
 * StubServer's in-memory state (invites, chats, orgs) for the result. setUp starts a fresh server
 * and points the app at it before any activity exists. tearDown ends the app process before it
 * shuts the server. The helpers signIn and bobsInvite set up the signed-in launcher and a
 * server-side invite, which the scan and link test then accepts or declines.
 */
package io.ralravio.ui

import android.app.Activity
import android.content.ClipboardManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.Codec
import stubserver.Invite
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import java.net.URL
import stubhost.CameraStandIn
import stubserver.StubServer

/** J37-J40: invites, their QR, accepting them, and organisations, from the launcher activity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class InvitesJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and invites,
     * chats and orgs changed in one test never reach another.
     */
    private val server = StubServer()

    @Before
    fun setUp() {
        // This must run before AppHost.start, so that the app's first requests already go to this
        // server's address.
        AppHost.pointAppAt(server.start())
    }

    @After
    fun tearDown() {
        // The app process is ended while the server is still up; the server is shut only after
        // that.
        AppHost.endProcess()
        server.shutdown()
    }

    /**
     * Expected names go through the app's unescapeText so they equal what the views show; the !!
     * fails the test at once if it returns null.
     */
    private fun name(s: String) = TextUtils.unescapeText(s)!!

    /** Signs [email] in by the login screen and waits for the chat list. */
    private fun signIn(email: String = "alice@example.test", password: String = "alice-pass-1"): Activity {
        val activity = AppHost.start()
        AppHost.signIn(activity, email, password)
        // Waits up to 8000 ms for the new-chat button, which marks the chat list as shown; the
        // extra second lets its first loads finish before the test clicks.
        assertTrue(AppHost.settleUntil(8000) { AppHost.view<View>(activity, R.id.createNewChat) != null })
        AppHost.settle(1000)
        return activity
    }

    @Test
    fun contactInviteIsMadeCopiedShownAsQrAndRemoved() {
        val activity = signIn()
        AppHost.click(activity, R.id.createNewChat)
        AppHost.click(activity, R.id.inviteFriendButton)
        AppHost.settle(1000)
        AppHost.type(activity, R.id.nameTextInput, "Erin Evans")
        AppHost.type(activity, R.id.inviteText, "Join me here")
        AppHost.click(activity, R.id.createBtn)
        AppHost.settle(2000)
        // single() also checks that exactly one invite exists, so a second create request would
        // fail the test here.
        val invite = server.state.invites.values.single()
        assertEquals("Join me here", invite.welcomeText)
        AppHost.click(activity, R.id.copyButton)
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The copied text is the invite link; only its ending "/i/<key>" is compared, so the host
        // part is left unchecked.
        assertTrue(clip, clip.endsWith("/i/" + invite.key))
        // The QR image is drawn after the invite appears, so the test polls for up to 3000 ms
        // until the image view holds a BitmapDrawable.
        assertTrue(AppHost.settleUntil(3000) { AppHost.view<ImageView>(activity, R.id.qrImage)!!.drawable is android.graphics.drawable.BitmapDrawable })
        AppHost.click(activity, R.id.removeButton)
        AppHost.settle(1000)
        // The flag is read on the invite taken earlier from the server's map; the test expects the
        // remove button to mark that invite as cancelled.
        assertTrue(invite.cancelled)
    }

    @Test
    fun contactInviteGoesToAUserPickedFromTheSuggestions() {
        val activity = signIn()
        AppHost.click(activity, R.id.createNewChat)
        AppHost.click(activity, R.id.inviteFriendButton)
        AppHost.settle(1000)
        // "@bob" suggests one user, whose row shows and is picked.
        AppHost.type(activity, R.id.nameTextInput, "@bob")
        AppHost.settle(1000)
        AppHost.tap(activity, name("Bob Brown"))
        AppHost.click(activity, R.id.createBtn)
        AppHost.settle(2000)
        // Picking the suggested row makes the invite personal: forUser holds the id of the picked
        // user, which is 2 here.
        assertEquals(2, server.state.invites.values.single().forUser)
    }

    @Test
    fun chatInviteNeedsANameOfTwoCharacters() {
        val activity = signIn()
        AppHost.tap(activity, name("Announcements"))
        AppHost.settle(1500)
        AppHost.click(activity, R.id.chatInfoLayout)
        AppHost.click(activity, R.id.manageChatUsersBtn)
        AppHost.click(activity, R.id.inviteFriendsToChatLink)
        AppHost.settle(1000)
        // A one-character name is refused in the app: the field shows an error and no request
        // reaches the server, so the invite map stays empty.
        AppHost.type(activity, R.id.nameTextInput, "E")
        AppHost.click(activity, R.id.createBtn)
        assertNotNull(AppHost.view<TextView>(activity, R.id.nameTextInput)?.error)
        assertTrue(server.state.invites.isEmpty())
        AppHost.type(activity, R.id.nameTextInput, "Erin")
        AppHost.click(activity, R.id.createBtn)
        AppHost.settle(2000)
        // The invite is tied to the chat opened from the list, whose id in the server state is 4.
        assertEquals(4, server.state.invites.values.single().chatId)
    }

    /** Bob's invite to his chat Design, as his app would have made it. */
    private fun bobsInvite(): Invite = Invite(Codec.hex(12), 2, 3, "For Alice", "Come and see", null, Codec.now().plusDays(1), null)
        .also { server.state.invites[it.key] = it }

    @Test
    fun scannedInviteQrIsAcceptedAndALinkedOneDeclined() {
        // The invite is put in the server state before sign-in, so the app can find it as soon as
        // the scan or the link names its key.
        val invite = bobsInvite()
        val activity = signIn()
        // Grants CAMERA on the shadow application before the scan button is clicked, so the scan
        // screen can use the camera in this test.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        AppHost.click(activity, R.id.createNewChat)
        AppHost.click(activity, R.id.inviteFriendButton)
        AppHost.click(activity, R.id.scanQRCode)
        AppHost.settle(1000)
        // A picture without a code leaves the scan screen as it is.
        CameraStandIn.show(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        AppHost.settle(1500)
        // The viewfinder still shows and no accept button appears, which shows that the blank
        // frame was ignored.
        assertNotNull(AppHost.view<View>(activity, R.id.viewFinder))
        assertNull(AppHost.view<View>(activity, R.id.acceptInvite))
        // The camera sees the QR image that the app shows for the invite (the server's QR route); the scan opens it.
        val png = URL(server.apiHost + "core/invite/${invite.key}/qr").readBytes()
        CameraStandIn.show(BitmapFactory.decodeByteArray(png, 0, png.size))
        AppHost.settle(1500)
        AppHost.click(activity, R.id.acceptInvite)
        AppHost.settle(1500)
        // Accepting adds user 1 to the members of chat 3; getValue throws if chat 3 is missing.
        assertTrue(1 in server.state.chats.getValue(3).members)

        // A second invite with a fresh key; this one is reached by a link and declined instead of
        // scanned.
        val linked = bobsInvite()
        val cls = activity.javaClass
        // Starts a second activity of the launcher's class with an ACTION_VIEW intent that carries
        // the invite link, as when the link is opened from outside; setup() takes it through
        // create, start and resume.
        Robolectric.buildActivity(cls, Intent(Intent.ACTION_VIEW, Uri.parse(server.url + "i/" + linked.key))).setup().get().let { other ->
            AppHost.settle(2000)
            AppHost.click(other, R.id.declineInvite)
        }
        AppHost.settle(1000)
        // Declining records user 1 in declinedUsers, and the set holds only that user.
        assertEquals(setOf(1), linked.declinedUsers)
    }

    @Test
    fun organisationInviteIsAcceptedAndANewOneNeedsATitleOfTwoCharacters() {
        // Seeds organisation 2 with user 1 as a member whose invite is still pending; newUsers
        // maps the invited user to 2.
        server.state.orgs.getValue(2).apply { users += 1; newUsers[1] = 2 }
        val activity = signIn()
        // The organisation bar, opened from the app bar, shows the invited one with its invite badge.
        AppHost.click(activity, R.id.appBarOrgImage)
        val orgs = AppHost.view<androidx.recyclerview.widget.RecyclerView>(activity, R.id.orgsListRV)!!
        // single() needs exactly one row with a visible invite badge, so a second pending invite
        // would fail the test here.
        AppHost.rows(orgs).single { it.findViewById<View>(R.id.orgInvite)?.visibility == View.VISIBLE }
            .performClick()
        AppHost.settle(1000)
        // The agreement button accepts the invite; afterwards organisation 2 must have no pending
        // users.
        AppHost.click(activity, R.id.agreement)
        AppHost.settle(1000)
        assertTrue(server.state.orgs.getValue(2).newUsers.isEmpty())

        AppHost.click(activity, R.id.showOrgsList)
        AppHost.click(activity, R.id.createOrgButton)
        // A one-character title is refused: the title layout shows an error and no organisation is
        // created.
        AppHost.type(activity, R.id.orgTitleEditable, "R")
        AppHost.click(activity, R.id.createOrgButton)
        assertNotNull(AppHost.view<TextInputLayout>(activity, R.id.titleLayout)!!.error)
        AppHost.type(activity, R.id.orgTitleEditable, "Ravens")
        AppHost.click(activity, R.id.createOrgButton)
        AppHost.settle(1000)
        // The new organisation is expected after the two seeded ones, so this check relies on the
        // orgs map keeping insertion order.
        assertEquals(listOf("Acme", "Chess Club", "Ravens"), server.state.orgs.values.map { it.title })
        // The creator, user 1, is the only admin of the new organisation.
        assertEquals(setOf(1), server.state.orgs.values.last().admins)
    }
}
