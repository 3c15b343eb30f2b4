package io.ralravio.host

import io.ralravio.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/**
 * The app's start under Robolectric, its host here (run alone, see the README): the stand-in server,
 * the app pointed at it, the launcher activity started; prints the screen's texts and writes a PNG.
 * With -Dstart.signIn=e-mail:password the user first signs in on the login screen, and the app is
 * started again as a new process with that user stored.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val server = StubServer()
        AppHost.pointAppAt(server.start(System.getProperty("port")?.toIntOrNull() ?: 0))
        val settleMillis = System.getProperty("settleMillis")?.toLongOrNull() ?: 3000
        System.getProperty("start.signIn")?.split(":", limit = 2)?.let { (email, password) ->
            val first = AppHost.launch().get()
            AppHost.settle(500)
            AppHost.click(first, R.id.signIn)
            AppHost.type(first, R.id.emailEditText, email)
            AppHost.type(first, R.id.passEditText, password)
            AppHost.click(first, R.id.login)
            AppHost.settle(settleMillis)
            AppHost.restartProcess()
        }
        val activity = AppHost.launch().get()
        AppHost.settle(settleMillis)
        println("== screen texts")
        AppHost.texts(activity).forEach(::println)
        val png = File(System.getProperty("buildDir") ?: "target", "start.png")
        AppHost.screenshot(activity, png)
        println("== screenshot: ${png.absolutePath}")
        server.shutdown()
    }
}
