/*
 * Declares a single-method contract for handling a push message given as a string map, plus string
 * keys naming the message types.
 */
package io.ralravio.data.notification

interface NotificationHandler {

    fun handleMessage(data: Map<String, String>)

    companion object {
        const val POST_READ = "post_read"
        const val REMIND = "remind"
        const val CALL = "call"
        const val FILE = "file"
        const val IMAGE = "image"
        const val BADGE = "badge"
        const val XCALL = "xcall"
        const val MENTION = "mention"
        const val MESSAGE = "message"
    }
}
