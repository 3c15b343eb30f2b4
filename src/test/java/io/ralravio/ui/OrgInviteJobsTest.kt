/*
 * Tests the organisation invite dialog. Each test seeds pending invites through an organisation's
 * newUsers map, signs in with the socket open through AppHost.signInOnline, and then opens the
 * dialog with openInvite. After the user accepts, refuses or blocks, the tests check the server's
 * orgs and users. openInvite can be called more than once in a test: it opens the organisation bar
 * only when the bar's list is not already shown.
 */
package io.ralravio.ui

import android.app.Activity
import android.view.View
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
import stubserver.Codec
import stubserver.Org
import stubserver.StubServer

/** J40's organisation invite dialog: accepting it, refusing (quitting) the organisation, and blocking its inviter. */
@RunWith(RobolectricTestRunner::class)
class OrgInviteJobsTest {
    /**
     * A new server for each test instance, so seeded organisations and blocks never carry over
     * between tests.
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

    /** Opens the organisation bar and the dialog of the first organisation with an invite badge; gives its title. */
    private fun openInvite(activity: Activity): String {
        // Clicks the app bar image only when the list is missing, so a second call in the same
        // test reuses the bar that is already open.
        if (AppHost.view<View>(activity, R.id.orgsListRV) == null) AppHost.click(activity, R.id.appBarOrgImage)
        val orgs = AppHost.view<RecyclerView>(activity, R.id.orgsListRV)!!
        // first() takes the topmost row with a visible badge, so when there are two invites the
        // order of the rows decides which dialog opens.
        AppHost.rows(orgs).first { it.findViewById<View>(R.id.orgInvite)?.visibility == View.VISIBLE }
            .performClick()
        AppHost.settle(1000)
        // The dialog's title view gives the organisation name that callers compare.
        return AppHost.view<TextView>(activity, R.id.orgTitle)!!.text.toString()
    }

    @Test
    fun acceptedInviteLeavesTheBadgeAndTheDialog() {
        server.state.orgs.getValue(2).apply { users += 1; newUsers[1] = 2 }
        val activity = AppHost.signInOnline(server) { AppHost.view<View>(it, R.id.createNewChat) != null }
        openInvite(activity)
        // The row's position is saved while its badge is still visible, so the same row can be
        // clicked again after accepting, when the badge is gone.
        val row = AppHost.rows(AppHost.view(activity, R.id.orgsListRV)!!).indexOfFirst { it.findViewById<View>(R.id.orgInvite)?.visibility == View.VISIBLE }
        AppHost.click(activity, R.id.agreement)
        // The wait ends only when the list is shown and no invite badge is left anywhere on
        // screen.
        assertTrue(AppHost.settleUntil(3000) { AppHost.view<View>(activity, R.id.orgsListRV) != null && AppHost.view<View>(activity, R.id.orgInvite) == null })
        // Reads under the state lock because the server writes to it from its own threads; user 1
        // must be in users and no longer in newUsers.
        assertTrue(synchronized(server.state) { server.state.orgs.getValue(2).let { 1 in it.users && 1 !in it.newUsers } })

        // The organisation opens as any other now: no invite dialog.
        AppHost.rows(AppHost.view(activity, R.id.orgsListRV)!!)[row].performClick()
        // assertFalse on settleUntil means the dialog's title did not show at any point during a
        // full second.
        assertFalse(AppHost.settleUntil(1000) { AppHost.view<View>(activity, R.id.orgTitle) != null })
    }

    @Test
    fun inviteIsRefusedAndAnotherRefusedWithItsInviterBlocked() {
        server.state.orgs.getValue(2).apply { users += 1; newUsers[1] = 2 }
        // A second organisation, id 3, where user 3 is admin and user 1 has a pending invite with
        // newUsers value 3.
        server.state.orgs[3] = Org(3, "Book Club", "", Codec.now()).apply { admins += 3; users += setOf(3, 1); newUsers[1] = 3 }
        val activity = AppHost.signInOnline(server) { AppHost.view<View>(it, R.id.createNewChat) != null }

        // Organisation 2's dialog is expected to open first, so its title must be the seeded
        // "Chess Club".
        assertEquals(TextUtils.unescapeText("Chess Club"), openInvite(activity))
        // The dialog names the inviter, and the test expects that name to be Bob Brown.
        assertTrue(AppHost.texts(activity).any { it.contains(TextUtils.unescapeText("Bob Brown")!!) })
        AppHost.click(activity, R.id.refuse)
        AppHost.settle(1500)
        // Refusing takes user 1 out of organisation 2 but blocks no one, as the next line checks.
        assertTrue(1 !in server.state.orgs.getValue(2).users)
        assertTrue(server.state.users.getValue(1).blocked.isEmpty())

        // The refused organisation leaves the bar once the app syncs on the server's event; the other invite stays.
        assertEquals(TextUtils.unescapeText("Book Club"), openInvite(activity))
        // blockUser also takes user 1 out of organisation 3, and it puts the value seeded in
        // newUsers, 3, into user 1's blocked set.
        AppHost.click(activity, R.id.blockUser)
        AppHost.settle(1500)
        assertTrue(1 !in server.state.orgs.getValue(3).users)
        assertEquals(setOf(3), server.state.users.getValue(1).blocked)
    }
}
