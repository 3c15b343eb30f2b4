// The project's stand-in for the messenger's server (not the real one): the own profile's settings, as the app's
// ProfileApi and the organisation status calls use them: phone number, password, two-step, statuses, do-not-disturb
// and deleting the profile. Codes go out through the State's messages, as ApiAuth's do.
package stubserver

import java.time.OffsetDateTime

/** A user's status in one organisation. */
class OrgStatus(val id: Int, val orgId: Int, val userId: Int, var status: String, val timeCreated: OffsetDateTime) {
    fun json() = obj("id" to id, "org_id" to orgId, "user_id" to userId, "status" to status, "time_created" to Codec.fmt(timeCreated))
}

object ApiProfile {
    private const val MIN_PASSWORD = 6
    private val PHONE = Regex("""\+\d{7,15}""")

    fun install(r: Router) {
        r.post("user/phonenumber/request", h = ::phoneRequest)
        r.post("user/phonenumber", h = ::phoneConfirm)
        r.post("auth/change_password", h = ::changePassword)
        r.get("auth/totp/enable", h = ::totpStart)
        r.post("auth/totp/enable", h = ::totpConfirm)
        r.post("auth/totp/disable", h = ::totpDisable)
        r.post("user/status/extra", h = ::setStatus)
        r.delete("user/status/extra", h = ::clearStatus)
        r.get("core/org/status", h = ::orgStatuses)
        r.post("core/org/status", h = ::setOrgStatus)
        r.delete("core/org/status/{id}", h = ::removeOrgStatus)
        r.get("msg/mentions/dnd", h = ::dnd)
        r.post("msg/mentions/dnd", h = ::setDnd)
        r.post("user/deactivate", h = ::deactivate)
        r.post("msg/post/preview", h = ::preview)
    }

    /** A text parsed as a post's would be; the app shows statuses through it. */
    private fun preview(c: Call) = obj("data" to Markup.parse(c.str("text") ?: "", c.state))

    /** A code goes by SMS to the new number; the number is the user's once the code comes back. */
    private fun phoneRequest(c: Call): Any {
        val phone = c.str("phonenumber")?.trim() ?: ""
        if (!PHONE.matches(phone)) fail(400, "value_error.phonenumber", "Not a valid phone number", field = "phonenumber")
        if (phone == c.user.phone) fail(400, "phonenumber_old", "This is already your number")
        c.user.pendingPhone = phone
        val code = Codec.digits(6)
        c.state.send(phone, "phone", code, "phone confirmation code $code")
        return ok()
    }

    private fun phoneConfirm(c: Call): Any {
        val phone = c.user.pendingPhone
        val message = c.state.code("phone", c.str("code"))?.takeIf { it.to == phone } ?: fail(400, "wrong_code", "Wrong code")
        c.state.code(message.kind, message.code, use = true)
        c.user.phone = phone
        c.user.pendingPhone = null
        return ok()
    }

    /** Without a current password (a Google account) the first one is set; "drop_sessions" ends the other sessions. */
    private fun changePassword(c: Call): Any {
        val user = c.user
        if (user.password != null && user.password != c.str("cur_password")) fail(400, "cur_password_invalid", "Wrong current password")
        val password = c.str("new_password") ?: ""
        if (password.length < MIN_PASSWORD) fail(400, "value_error.any_str.min_length", "At least $MIN_PASSWORD characters", field = "new_password")
        user.password = password
        if (c.body["drop_sessions"]?.asBoolean != false) {
            c.state.sessions.values.filter { it.userId == user.id && it.key != c.session!!.key }.map { it.key }.forEach {
                c.state.sessions.remove(it)
                c.state.hub.close(it)
            }
        }
        return ok()
    }

    /** A new secret waits for its first code before two-step is on. */
    private fun totpStart(c: Call): Any {
        if (c.user.totpSecret != null) fail(400, "two_step_enabled", "Two-step is already on")
        val secret = Codec.newSecret()
        c.user.pendingTotp = secret
        return obj(
            "status" to "success", "message" to "Scan the secret", "secret_base32" to secret, "dt" to Codec.fmt(Codec.now()),
            "secret_svg" to "<svg xmlns=\"http://www.w3.org/2000/svg\"><text>$secret</text></svg>",
        )
    }

    private fun totpConfirm(c: Call): Any {
        val secret = c.user.pendingTotp ?: fail(400, "wrong_code", "No two-step secret to confirm")
        if (!Codec.totpMatches(secret, c.str("code") ?: "")) fail(400, "wrong_code", "Wrong code")
        c.user.totpSecret = secret
        c.user.pendingTotp = null
        return ok()
    }

    private fun totpDisable(c: Call): Any {
        val secret = c.user.totpSecret ?: fail(400, "two_step_disabled", "Two-step is off")
        if (!Codec.totpMatches(secret, c.str("code") ?: "")) fail(400, "wrong_code", "Wrong code")
        c.user.totpSecret = null
        return ok()
    }

    /** The common status rides on the user's presence, which everyone online gets again. */
    private fun setStatus(c: Call): Any {
        val status = c.str("status")?.trim() ?: ""
        if (status.isEmpty()) fail(400, "value_error.missing", "Enter a status", field = "status")
        presence(c).extra = status
        c.state.hub.presence(c.user.id, presence(c).status)
        return ok()
    }

    private fun clearStatus(c: Call): Any {
        presence(c).extra = null
        c.state.hub.presence(c.user.id, presence(c).status)
        return ok()
    }

    private fun presence(c: Call) = c.state.presences.getOrPut(c.user.id) { Presence("offline", Codec.now()) }

    /** core/org/status?user_ids=1,2: the organisation statuses of these users. */
    private fun orgStatuses(c: Call): Any {
        val ids = c.query["user_ids"]?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: listOf()
        return obj("data" to c.state.orgStatuses.values.filter { it.userId in ids }.map { it.json() })
    }

    /** One status per user and organisation, set by the user for themselves in an organisation of theirs. */
    private fun setOrgStatus(c: Call): Any {
        val me = c.user.id
        val org = c.state.orgs[c.int("org_id")]?.takeIf { me in it.users } ?: fail(404, "not_found", "Organisation not found")
        if (c.int("user_id") != me) fail(403, "forbidden", "Only your own status")
        val status = c.str("status")?.trim() ?: ""
        if (status.isEmpty()) fail(400, "value_error.missing", "Enter a status", field = "status")
        val s = c.state.orgStatuses.values.firstOrNull { it.orgId == org.id && it.userId == me }
            ?: OrgStatus((c.state.orgStatuses.keys.maxOrNull() ?: 0) + 1, org.id, me, status, Codec.now()).also { c.state.orgStatuses[it.id] = it }
        s.status = status
        return ok(s.json())
    }

    private fun removeOrgStatus(c: Call): Any {
        val s = c.state.orgStatuses[c.id("id")]?.takeIf { it.userId == c.user.id } ?: fail(404, "not_found", "No such status")
        c.state.orgStatuses.remove(s.id)
        return ok()
    }

    private fun dnd(c: Call): Any {
        val until = c.user.dndUntil?.takeIf { it.isAfter(Codec.now()) }
        return obj("since" to if (until == null) null else Codec.fmt(Codec.now()), "until" to Codec.fmt(until))
    }

    /** "duration" in seconds from now; 0 ends do-not-disturb. The presence shows dnd while it lasts. */
    private fun setDnd(c: Call): Any {
        val seconds = c.int("duration") ?: 0
        if (seconds < 0) fail(400, "value_error.number.not_ge", "Not a duration", field = "duration")
        c.user.dndUntil = if (seconds == 0) null else Codec.now().plusSeconds(seconds.toLong())
        c.state.hub.presence(c.user.id, if (seconds == 0) (if (c.state.hub.online(c.user.id)) "online" else "offline") else "dnd")
        return ok()
    }

    /**
     * Without "key": a code is mailed for deleting the profile with the chosen parts. With the mailed "key": the
     * profile is deleted, its sessions end and it can't sign in again.
     */
    private fun deactivate(c: Call): Any {
        val user = c.user
        val key = c.str("key") ?: run {
            val code = Codec.hex(4)
            val parts = listOf("drop_posts", "drop_files", "drop_activity").filter { c.int(it) == 1 }
            c.state.send(user.email, "profile delete", code, "code to delete your profile (${parts.joinToString()}): $code")
            return ok()
        }
        c.state.code("profile delete", key)?.takeIf { it.to == user.email } ?: fail(400, "wrong_code", "Wrong code", field = "key")
        c.state.code("profile delete", key, use = true)
        user.deleted = true
        user.password = null
        c.state.sessions.values.filter { it.userId == user.id }.map { it.key }.forEach {
            c.state.sessions.remove(it)
            c.state.hub.close(it)
        }
        c.setSession(null)
        return ok()
    }
}
