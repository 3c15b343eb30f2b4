// The project's stand-in for the messenger's server (not the real one): sign-in, sessions, registration, password
// recovery, two-step codes and captcha, as the app's AuthApi calls them.
package stubserver

import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.util.Random
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

object ApiAuth {
    /** Wrong passwords in a row for one e-mail after which a login needs a solved captcha. */
    private const val CAPTCHA_AFTER = 3
    private const val MIN_PASSWORD = 6
    private val EMAIL = Regex("""[^@\s]+@[^@\s]+\.[^@\s]+""")

    fun install(r: Router) {
        r.get("auth/init", Access.OPEN, ::init)
        r.get("auth/session/refresh", Access.OPEN, ::refresh)
        r.post("auth/login/password", Access.OPEN, ::login)
        r.post("auth/mobile/google-oauth2", Access.OPEN, ::googlePost)
        r.get("auth/mobile/google-oauth2", Access.OPEN, ::googleGet)
        r.get("auth/next", Access.PENDING, ::next)
        r.post("auth/enter", Access.OPEN, ::register)
        r.post("user/activate", Access.USER, ::resendActivation)
        r.get("auth/activate", Access.OPEN, ::activate)
        r.get("auth/captcha", Access.OPEN, ::captchaImage)
        r.post("auth/captcha", Access.OPEN, ::captchaSubmit)
        r.post("auth/totp", Access.PENDING, ::totp)
        r.get("auth/totp/drop", Access.PENDING, ::dropInit)
        r.post("auth/totp/drop", Access.PENDING, ::dropSubmit)
        r.post("auth/restore_password/recover", Access.OPEN, ::recover)
        r.post("auth/restore_password/validate", Access.OPEN, ::validate)
        r.post("auth/restore_password/change", Access.OPEN, ::change)
        r.get("auth/http401", Access.OPEN) { c -> c.state.unauthorized(c.cookieKey, "not_authenticated") }
        r.post("auth/logout", Access.OPEN, ::logout)
    }

    /** The signed-in user's id; null without a session or while it waits for the two-step code. */
    private fun init(c: Call): Any {
        val session = c.cookieKey?.let { c.state.sessions[it] }
        if (session == null && c.cookieKey != null) c.setSession(null)
        if (session?.expired == true) c.state.unauthorized(c.cookieKey, "session_expired")
        return obj("user_id" to session?.takeIf { it.verified }?.userId)
    }

    /** A new key for the session of the sap cookie sent, expired or not; the old key stops working. */
    private fun refresh(c: Call): Any {
        val session = c.state.sessions.remove(c.cookieKey ?: "") ?: c.state.unauthorized(c.cookieKey, "not_authenticated")
        val old = session.key
        session.key = Session.newKey()
        session.expired = false
        c.state.sessions[session.key] = session
        c.state.hub.rekey(old, session.key)
        c.setSession(session.key)
        return obj("key" to session.key)
    }

    private fun login(c: Call): Any {
        val s = c.state
        val email = c.str("email")?.trim()?.lowercase() ?: ""
        if (c.query["use_captcha"] != "0" && (s.wrongPasswords[email] ?: 0) >= CAPTCHA_AFTER) {
            val captcha = s.captchas.values.firstOrNull { it.email == email } ?: Captcha(Codec.hex(8), Codec.letters(5), email).also {
                s.captchas[it.id] = it
                s.send(email, "captcha", it.code, "captcha ${it.id} shows ${it.code}")
            }
            fail(400, "captcha_required", "Enter the code from the picture", extra = obj("captcha_id" to captcha.id))
        }
        val user = s.userByEmail(email)
        if (user?.password == null || user.password != c.str("password")) {
            s.wrongPasswords[email] = (s.wrongPasswords[email] ?: 0) + 1
            fail(400, "wrong_credentials", "Wrong e-mail or password")
        }
        s.wrongPasswords.remove(email)
        s.newSession(user, c)
        return ok()
    }

    /** The Google token is looked up among the Google accounts of the seed; a new e-mail becomes a new user. */
    private fun google(c: Call, token: String?): User {
        val s = c.state
        val account = s.googleAccounts[token] ?: fail(400, "wrong_credentials", "Google token not accepted")
        val email = account["email"].asString
        val user = s.userByEmail(email) ?: User(
            s.users.keys.max() + 1, email, null, account["name"]?.asString ?: email, freeName(s, email), true, null, null,
            "google", Codec.now(),
        ).also { s.users[it.id] = it }
        s.newSession(user, c)
        return user
    }

    private fun googlePost(c: Call) = google(c, c.str("token")).let { obj("status" to "success", "date" to Codec.fmt(Codec.now()), "user" to it.dto()) }

    private fun googleGet(c: Call) = google(c, c.query["access_token"]).dto()

    private fun next(c: Call): Any {
        if (!c.session!!.verified) fail(400, "two_step_verify", "Two-step code required")
        val user = c.user
        return obj(
            "dt" to Codec.fmt(Codec.now()), "loc" to "/", "result" to "ok", "status" to if (user.active) "active" else "inactive",
            "user" to user.dto(),
        )
    }

    /** Quick registration with name and e-mail: the password and the activation link go out by mail. */
    private fun register(c: Call): Any {
        val s = c.state
        val email = c.str("email")?.trim() ?: ""
        val name = c.str("name")?.trim() ?: ""
        if (!EMAIL.matches(email)) fail(400, "value_error.str.regex", "Not a valid e-mail", field = "email")
        if (name.isEmpty()) fail(400, "value_error.missing", "Enter a name", field = "name")
        if (s.userByEmail(email) != null) fail(400, "email_used", "This e-mail is already used")
        val password = Codec.letters(10)
        val user = User(s.users.keys.max() + 1, email, password, name, freeName(s, email), false, null, null, "password", Codec.now())
        s.users[user.id] = user
        s.send(email, "password", password, "your password is $password")
        sendActivation(c, user)
        s.newSession(user, c)
        return ok()
    }

    /** The activation mail again, to the user of the e-mail sent while that e-mail is not yet confirmed. */
    private fun resendActivation(c: Call): Any {
        val user = c.state.userByEmail(c.str("email")) ?: fail(400, "user_not_found", "No user with this e-mail")
        if (user.active) fail(400, "already_active", "The e-mail is already confirmed")
        sendActivation(c, user)
        return ok()
    }

    private fun sendActivation(c: Call, user: User) {
        val code = Codec.hex(8)
        val link = "http://${c.request.getHeader("Host")}/api/auth/activate?code=$code"
        c.state.send(user.email, "activation", code, "confirm your e-mail: $link")
    }

    /** The link of the activation mail. */
    private fun activate(c: Call): Any {
        val message = c.state.code("activation", c.query["code"], use = true) ?: fail(400, "wrong_code", "Unknown or used link")
        c.state.userByEmail(message.to)?.apply { active = true; timeUpdated = Codec.now() }
        return ok()
    }

    private fun captchaImage(c: Call): Any {
        val captcha = c.state.captchas[c.query["id"]] ?: fail(404, "not_found", "No such captcha")
        System.setProperty("java.awt.headless", "true")
        val image = BufferedImage(160, 60, BufferedImage.TYPE_INT_RGB)
        val random = Random(captcha.id.hashCode().toLong())
        image.createGraphics().apply {
            color = Color.WHITE
            fillRect(0, 0, 160, 60)
            color = Color.GRAY
            repeat(8) { drawLine(random.nextInt(160), random.nextInt(60), random.nextInt(160), random.nextInt(60)) }
            color = Color.BLACK
            font = Font(Font.MONOSPACED, Font.BOLD, 32)
            drawString(captcha.code, 14, 42)
            dispose()
        }
        val png = Buffer()
        ImageIO.write(image, "png", png.outputStream())
        return MockResponse().setHeader("Content-Type", "image/png").setBody(png)
    }

    /** The code of an open captcha solves it: its e-mail may try passwords again. */
    private fun captchaSubmit(c: Call): Any {
        val code = c.str("code")?.trim()?.uppercase()
        val captcha = c.state.captchas.values.firstOrNull { it.code == code } ?: fail(400, "wrong_code", "Wrong code from the picture")
        c.state.captchas.remove(captcha.id)
        c.state.wrongPasswords.remove(captcha.email)
        return ok()
    }

    /** The TOTP code of the user's secret completes a sign-in that waits for it. */
    private fun totp(c: Call): Any {
        val secret = c.user.totpSecret
        if (secret != null && !Codec.totpMatches(secret, c.str("code") ?: "")) fail(400, "wrong_code", "Wrong code")
        c.session!!.verified = true
        return ok()
    }

    private fun dropInit(c: Call): Any {
        val phone = c.user.phone ?: fail(400, "unconfirmed_phone", "No confirmed phone number")
        val code = Codec.digits(6)
        c.state.send(phone, "two-step drop", code, "code to turn two-step off: $code")
        return ok()
    }

    /** The SMS code turns two-step off; the waiting session ends and the user signs in again. */
    private fun dropSubmit(c: Call): Any {
        val message = c.state.code("two-step drop", c.str("code"))?.takeIf { it.to == c.user.phone }
            ?: fail(400, "wrong_code", "Wrong code")
        c.state.code(message.kind, message.code, use = true)
        c.user.totpSecret = null
        c.state.sessions.remove(c.session!!.key)
        c.setSession(null)
        return ok()
    }

    private fun recover(c: Call): Any {
        val user = c.state.userByEmail(c.str("email")) ?: fail(400, "user_not_found", "No user with this e-mail")
        val code = Codec.digits(6)
        c.state.send(user.email, "password recovery", code, "password recovery code $code")
        return ok()
    }

    private fun validate(c: Call): Any {
        c.state.code("password recovery", c.str("code")) ?: fail(400, "wrong_code", "Wrong code", field = "code")
        return ok()
    }

    private fun change(c: Call): Any {
        val password = c.str("password") ?: ""
        if (password.length < MIN_PASSWORD) fail(400, "value_error.any_str.min_length", "At least $MIN_PASSWORD characters", field = "password")
        val message = c.state.code("password recovery", c.str("code"), use = true) ?: fail(400, "wrong_code", "Wrong code", field = "code")
        c.state.userByEmail(message.to)?.password = password
        c.state.wrongPasswords.remove(message.to.lowercase())
        return ok()
    }

    private fun logout(c: Call): Any {
        c.cookieKey?.let {
            c.state.sessions.remove(it)
            c.state.hub.close(it)
        }
        c.setSession(null)
        return ok()
    }

    /** A unique name from the e-mail's local part, numbered when taken. */
    private fun freeName(s: State, email: String): String {
        val base = email.substringBefore("@").lowercase().filter { it.isLetterOrDigit() || it == '_' }.ifEmpty { "user" }
        return generateSequence(1) { it + 1 }.map { if (it == 1) base else "$base$it" }.first { s.userByName(it) == null }
    }
}
