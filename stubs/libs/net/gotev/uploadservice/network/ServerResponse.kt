// Stand-in for net.gotev:uploadservice (+ uploadservice-okhttp) 4.x: not served here; only the members this app calls.
package net.gotev.uploadservice.network

/** The file host's answer to an upload. */
class ServerResponse(val code: Int, val body: ByteArray, val headers: Map<String, String>) {
    val isSuccessful: Boolean
        get() = code in 200..299
}
