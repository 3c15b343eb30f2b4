/*
 * The two functions build the same URL: the other user's avatar for a private thread (pm true),
 * otherwise the chat's avatar. For example, pm false and threadId 7 give fileHost +
 * "new/avatar/chat/7/100".
 */
package io.ralravio.core.data.url

import io.ralravio.core.network.host.UrlConfig

fun generateThreadThumbUrl(
    urlConfig: UrlConfig,
    pm: Boolean,
    threadId: Int,
    otherUserId: Int
): String {
    // Built whatever pm is; fileHost is joined with no separator.
    val threadUrl = "${urlConfig.fileHost}new/avatar/user/$otherUserId/100"
    return if (!pm) {
        "${urlConfig.fileHost}new/avatar/chat/${threadId}/100"
    } else {
        threadUrl
    }
}

fun generateThreadAvatarUrl(
    urlConfig: UrlConfig,
    pm: Boolean,
    threadId: Int,
    otherUserId: Int
): String {
    val threadUrl = "${urlConfig.fileHost}new/avatar/user/$otherUserId/100"
    return if (!pm) {
        "${urlConfig.fileHost}new/avatar/chat/${threadId}/100"
    } else {
        threadUrl
    }
}
