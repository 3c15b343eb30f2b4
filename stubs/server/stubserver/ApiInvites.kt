// The project's stand-in for the messenger's server (not the real one): contact and chat invites, their QR image,
// accepting them, and making, entering and leaving organisations.
package stubserver

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.OffsetDateTime
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/** An invite to the inviter's contacts ("roster") or to a chat; [forUser] limits it to one user. */
class Invite(
    val key: String, val inviterId: Int, val chatId: Int?, val name: String, val welcomeText: String?, val forUser: Int?,
    val activeTo: OffsetDateTime, val quantity: Int?,
) {
    val timeCreated: OffsetDateTime = Codec.now()
    var timeUpdated = timeCreated
    var cancelled = false
    val invitedUsers = mutableListOf<Int>()
    val declinedUsers = mutableSetOf<Int>()

    val used get() = quantity != null && invitedUsers.size >= quantity
    val active get() = !cancelled && !used && activeTo.isAfter(Codec.now())

    fun json() = obj(
        "key" to key, "active_to" to Codec.fmt(activeTo), "cancelled" to cancelled, "email" to name.takeIf { '@' in it },
        "mailed" to false, "phonenumber" to null, "quantity" to quantity, "time_created" to Codec.fmt(timeCreated),
        "time_updated" to Codec.fmt(timeUpdated), "used" to used, "user_id" to forUser,
        "meta" to obj(
            "name" to name, "type" to if (chatId == null) "roster" else "chat", "welcome_text" to welcomeText,
            "invited_users" to invitedUsers,
        ),
    )
}

object ApiInvites {
    fun install(r: Router) {
        r.get("core/invite/roster") { c -> list(c, null) }
        r.post("core/invite/roster") { c -> create(c, null) }
        r.get("core/invite/chat/{chatId}") { c -> list(c, c.state.memberChat(c.id("chatId"), c.user.id).id) }
        r.post("core/invite/chat/{chatId}") { c -> create(c, c.state.memberChat(c.id("chatId"), c.user.id).id) }
        r.delete("core/invite/{key}", h = ::remove)
        r.get("core/invite/{key}", h = ::info)
        r.get("core/invite/{key}/qr", access = Access.OPEN, h = ::qr)
        r.post("core/invite/{key}/confirm", h = ::confirm)
        r.post("core/invite/{key}/decline") { c -> open(c).declinedUsers += c.user.id; ok() }
        r.post("core/org", h = ::createOrg)
        r.post("core/org/{orgId}/enter", h = ::enterOrg)
        r.post("core/org/{orgId}/quit", h = ::quitOrg)
    }

    private fun list(c: Call, chatId: Int?): Any {
        val active = c.query["is_active"] == "1"
        val mine = c.state.invites.values.filter { it.inviterId == c.user.id && it.chatId == chatId && !it.cancelled }
        return obj("data" to mine.filter { it.active == active }.map { it.json() })
    }

    /** "invite" names a user (an id) or holds a password; a name under 2 characters is refused. */
    private fun create(c: Call, chatId: Int?): Any {
        val name = c.str("name")?.trim() ?: ""
        if (name.length < 2) fail(400, "value_error.any_str.min_length", "At least 2 characters", field = "name")
        val forUser = c.body["invite"]?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt
        if (forUser != null && forUser !in c.state.users) fail(404, "not_found", "No such user")
        val activeTo = Codec.parseTime(c.str("active_to")) ?: Codec.now().plusDays(14)
        val invite = Invite(Codec.hex(12), c.user.id, chatId, name, c.str("welcome_text"), forUser, activeTo, c.int("quantity"))
        c.state.invites[invite.key] = invite
        return obj("key" to invite.key, "type" to if (chatId == null) "roster" else "chat")
    }

    private fun remove(c: Call): Any {
        val invite = c.state.invites[c.vars["key"]]?.takeIf { it.inviterId == c.user.id } ?: fail(404, "not_found", "No such invite")
        invite.cancelled = true
        invite.timeUpdated = Codec.now()
        return ok()
    }

    /** An invite the caller may still use. */
    private fun open(c: Call): Invite = c.state.invites[c.vars["key"]]
        ?.takeIf { it.active && (it.forUser == null || it.forUser == c.user.id || it.inviterId == c.user.id) }
        ?: fail(404, "not_found", "No such invite")

    private fun info(c: Call): Any {
        val invite = open(c)
        val inviter = c.state.users.getValue(invite.inviterId)
        val chat = invite.chatId?.let { c.state.chats[it] }
        return obj("data" to obj(
            "chat_id" to invite.chatId, "inviter_id" to inviter.id, "inviter_name" to inviter.name,
            "inviter_unique_name" to inviter.uniqueName, "org_id" to chat?.orgId, "target_name" to (chat?.title ?: inviter.name),
            "target_type" to if (chat == null) "contacts" else "chat", "text" to invite.welcomeText, "user_id" to invite.forUser,
        ))
    }

    /** The invite becomes a contact both ways, or a place in the chat; each user uses an invite once. */
    private fun confirm(c: Call): Any {
        val invite = open(c)
        val me = c.user
        if (invite.inviterId == me.id) fail(400, "own_invite", "This is your own invite")
        if (me.id !in invite.invitedUsers) invite.invitedUsers += me.id
        invite.timeUpdated = Codec.now()
        val chat = invite.chatId?.let { c.state.chats[it] }
        if (chat == null) {
            me.contacts += invite.inviterId
            c.state.users.getValue(invite.inviterId).contacts += me.id
        } else if (me.id !in chat.members) {
            chat.members[me.id] = Member(chat.posts.size, Codec.now()).apply { inviterId = invite.inviterId }
            chat.timeEdited = Codec.now()
            c.state.hub.threadEdit(chat, chat.members.keys - me.id)
            c.state.hub.push(me.id, "new-thread", obj("thread_id" to chat.id))
        }
        return ok()
    }

    /** A QR code of the invite's link (zxing draws it), black on white with its quiet zone. */
    private fun qr(c: Call): Any {
        val invite = c.state.invites[c.vars["key"]] ?: fail(404, "not_found", "No such invite")
        val link = "http://${c.request.getHeader("Host")}/i/${invite.key}"
        val code = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 256, 256)
        val image = BufferedImage(code.width, code.height, BufferedImage.TYPE_BYTE_BINARY)
        for (y in 0 until code.height) for (x in 0 until code.width) image.setRGB(x, y, if (code[x, y]) 0x000000 else 0xFFFFFF)
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
    }

    /** The maker becomes its admin and first user. */
    private fun createOrg(c: Call): Any {
        val title = c.str("title")?.trim() ?: ""
        if (title.length < 2) fail(400, "value_error.any_str.min_length", "At least 2 characters", field = "title")
        val org = Org((c.state.orgs.keys.maxOrNull() ?: 0) + 1, title, c.str("description") ?: "", Codec.now())
        org.admins += c.user.id
        org.users += c.user.id
        c.state.orgs[org.id] = org
        return ok(obj("org_id" to org.id))
    }

    private fun org(c: Call): Org = c.state.orgs[c.id("orgId")]
        ?.takeIf { c.user.id in it.users || c.user.id in it.guests } ?: fail(404, "not_found", "No such organisation")

    /** Accepting the agreement: the user's place in it is no longer new. */
    private fun enterOrg(c: Call): Any {
        val org = org(c)
        org.newUsers.remove(c.user.id)
        org.timeUpdated = Codec.now()
        c.state.hub.pushAll(org.users + c.user.id, "org_user_enter") { obj("org_id" to org.id, "user_id" to c.user.id) }
        return ok()
    }

    private fun quitOrg(c: Call): Any {
        val org = org(c)
        org.users -= c.user.id
        org.guests -= c.user.id
        org.admins -= c.user.id
        org.newUsers.remove(c.user.id)
        org.timeUpdated = Codec.now()
        c.state.hub.pushAll(org.users + c.user.id, "org_user_quit") { obj("org_id" to org.id, "user_id" to c.user.id) }
        return ok()
    }
}
