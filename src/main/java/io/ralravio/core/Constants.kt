/*
 * Compile-time constants shared across the app: string keys and values, intent action names,
 * notification identifiers, request codes and one float, all inlined into callers because they are
 * const val.
 */
package io.ralravio.core

object Constants {
    const val NOTIFICATIONS_TAG = "NOTIFICATIONS_TAG"
    const val SUMMARY_ID = -100

    const val CHAT_ID = "chatId"
    const val SESSION_ID = "sessionId"
    const val MY_USER_ID = "myUserId"
    const val POST_NO = "postNo"
    const val BADGE = "badge"

    const val POST_READ = "post_read"
    const val OPEN_CHAT = "openchat"

    const val MENTION = "mention"
    const val CALL = "call"
    const val REACTION = "reaction"
    const val MESSAGE = "message"
    const val XCALL = "xcall"

    const val REMIND = "remind"

    /**
     * Same string as CHAT_ID, so a value stored under either key is read back under the other.
     */
    const val DELETE_CHAT_ID = "chatId"
    const val DELETE_INTENT = "io.ralravio.NOTIFICATIONS.DELETE_NOTIFICATIONS"

    const val FILE = "file"
    const val IMAGE = "image"

    const val VERSION_CODE = "versionCode"

    const val UPDATE_ACTION_START = "io.ralravio.UPDATE_START_ACTION"
    const val UPDATE_END_ACTION = "io.ralravio.UPDATE_END_ACTION"
    const val UPDATE_START_REQUEST_CODE = 2354
    const val UPDATE_END_REQUEST_CODE = 235234

    const val HALF_TRANSPARENT = 0.5f
}
