// Stand-in for the work of the system's DownloadManager (Robolectric's shadow only records the requests): fetches
// each request not started yet into its destination, with the request's headers, and marks it done; one the server
// refuses is marked failed and writes no file. The host part runs it while the main looper runs.
package stubhost

import android.app.DownloadManager
import android.content.Context
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf

object DownloadManagerStandIn {
    fun run(context: Context) {
        val manager = shadowOf(context.getSystemService(DownloadManager::class.java))
        (0L..manager.requestCount + 1L).mapNotNull { manager.getRequest(it) }.map { shadowOf(it) }
            .filter { it.status == 0 } // not started yet
            .forEach { r ->
                val request = Request.Builder().url(r.uri.toString())
                    .apply { r.requestHeaders.forEach { addHeader(it.first, it.second) } }.build()
                OkHttpClient().newCall(request).execute().use {
                    if (it.isSuccessful) File(r.destination.path!!).writeBytes(it.body!!.bytes())
                    r.status = if (it.isSuccessful) DownloadManager.STATUS_SUCCESSFUL else DownloadManager.STATUS_FAILED
                }
            }
    }
}
