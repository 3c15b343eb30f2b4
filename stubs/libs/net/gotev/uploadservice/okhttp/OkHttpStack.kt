// Stand-in for net.gotev:uploadservice (+ uploadservice-okhttp) 4.x: not served here; only the members this app calls.
package net.gotev.uploadservice.okhttp

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/** Sends the uploads through [client]. */
class OkHttpStack(private val client: OkHttpClient) {
    internal fun newCall(request: Request): Call = client.newCall(request)
}
