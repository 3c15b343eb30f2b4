/*
 * Builds avatar URLs under urlConfig.fileHost: private threads use the other user's avatar path,
 * others the chat's path, both ending in /100.
 */
package io.ralravio.core.extension

import io.ralravio.data.url.UrlConfig

fun generateThreadThumbUrl(urlConfig: UrlConfig, pm: Boolean, threadId: Int, otherUserId: Int): String {
    val pmAvatar = "${urlConfig.fileHost}new/avatar/user/${otherUserId}/100"
    return if (!pm) {
        "${urlConfig.fileHost}new/avatar/chat/${threadId}/100"
    } else {
        pmAvatar
    }
}

/**
 * Returns the same URLs as generateThreadThumbUrl.
 */
fun generateThreadAvatarUrl(urlConfig: UrlConfig, pm: Boolean, threadId: Int, otherUserId: Int): String {
    val pmAvatar = "${urlConfig.fileHost}new/avatar/user/${otherUserId}/100"
    return if (!pm) {
        "${urlConfig.fileHost}new/avatar/chat/${threadId}/100"
    } else {
        pmAvatar
    }
}
