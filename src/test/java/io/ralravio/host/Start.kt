package io.ralravio.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/**
 * The app's start under Robolectric, its host here (run alone, see the README): the stand-in server,
 * the app pointed at it, the launcher activity started; prints the screen's texts and writes a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val server = StubServer()
        AppHost.pointAppAt(server.start(System.getProperty("port")?.toIntOrNull() ?: 0))
        val activity = AppHost.launch().get()
        AppHost.settle(System.getProperty("settleMillis")?.toLongOrNull() ?: 3000)
        println("== screen texts")
        AppHost.texts(activity).forEach(::println)
        val png = File(System.getProperty("buildDir") ?: "target", "start.png")
        AppHost.screenshot(activity, png)
        println("== screenshot: ${png.absolutePath}")
        server.shutdown()
    }
}
