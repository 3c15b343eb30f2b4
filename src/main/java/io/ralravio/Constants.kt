package io.ralravio

@Suppress("MemberVisibilityCanPrivate")
object Constants {
    const val MY_USER_ID = "myUserId"
    const val CHAT_ID = "chatId"
    const val SESSION_ID = "sessionId"

    /**
     * Both action values share the io.ralravio prefix and differ only in START versus END.
     */
    const val UPDATE_ACTION_START = "io.ralravio.UPDATE_START_ACTION"
    const val UPDATE_END_ACTION = "io.ralravio.UPDATE_END_ACTION"

    const val TERMS_LINK = "https://app.chatservice.example/static/html/documents/tos.html"
    const val PRIVACY_LINK = "https://app.chatservice.example/static/html/documents/privacy-policy.html"
}
