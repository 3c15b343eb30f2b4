// The project's stand-in for the messenger's server (not the real one): starts it alone.
// Arguments: [port (default: a free one)] [seed file (default: stubs/server/seed.json)].
package stubserver

import java.io.File

object Main {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = StubServer(File(args.getOrNull(1) ?: "stubs/server/seed.json"))
        println(server.start(args.getOrNull(0)?.toInt() ?: 0))
        Runtime.getRuntime().addShutdownHook(Thread { server.shutdown() })
        Thread.currentThread().join()
    }
}
