/*
 * Holds the relative endpoint paths that Retrofit annotations in RalravioApi take as their URLs.
 * Brace segments such as {id} are filled at call time by @Path arguments with the same name.
 * Composite paths are built from CHAT, ORG, INVITE or MENTIONS by string templates over constants,
 * so they stay compile-time constants that annotations can use. Several entries resolve to the
 * same path and are told apart only by HTTP verb or body.
 */
package io.ralravio.core.network

object ApiMethod {
    const val GET_XSRF = "auth/init"

    // auth
    const val AUTH_EMAIL = "auth/login/password"
    const val AUTH_GOOGLE = "auth/mobile/google-oauth2"
    const val AUTH_NEXT = "auth/next"
    const val REGISTER = "auth/enter"
    const val RESEND_ACTIVATION_EMAIL = "user/activate"
    const val CAPTCHA = "auth/captcha"
    const val LOGOUT = "auth/logout"

    // profile
    const val CURRENT_USER = "user/me"
    const val SET_CUSTOM_STATUS = "user/status/extra"
    const val CHANGE_USERNAME = "user/name"
    const val CHANGE_UNIQUENAME = "user/unique_name"
    const val UPLOAD_AVATAR = "avatar/user"
    const val PHONE_NUMBER = "user/phonenumber"
    const val DELETE_PROFILE = "user/deactivate"
    const val USER_PROFILE = "user/profile"

    // chats
    const val CHAT = "core/chat"
    /**
     * Templates resolve at compile time, so this becomes core/chat/{id}/settings.
     */
    const val ADDITIONAL_CHAT_SETTINGS = "$CHAT/{id}/settings"
    const val CHAT_HIDE = "$CHAT/{id}/hide"
    const val CHAT_SHOW = "$CHAT/{id}/show"
    const val CHAT_LEAVE = "$CHAT/{id}/quit"
    /**
     * Alias that resolves to the same core/chat path as CHAT.
     */
    const val CHATS_BY_IDS = CHAT
    /**
     * The list of users fills a single path segment, so several users arrive as one string.
     */
    const val ADD_USERS_TO_CHAT = "$CHAT/{id}/user/{users}"
    const val CHAT_EDIT = "$CHAT/{chatId}"
    const val GROUPS = "core/group"
    const val CHAT_ENTER = "$CHAT/{id}/enter"
    const val CHATS_SYNC = "$CHAT/sync"
    const val GET_CHATS_BY_WORD = "$CHAT/search"
    /**
     * Same core/chat/{chatId} path as CHAT_EDIT.
     */
    const val CHAT_BRANCH = "$CHAT/{chatId}"
    const val NEWPM = "$CHAT/pm/{userId}"
    const val CHAT_ADD_FAVORITE = "$CHAT/{id}/favorite"
    const val CHAT_REMOVE_FAVORITE = "$CHAT/{id}/unfavorite"
    const val CHAT_MARK_READ_ALL = "msg/lastread/{id}"
    const val CHAT_MARK_READ = "msg/lastread/{chatId}"
    const val SET_CHAT_ADMIN = "$CHAT/{chatId}/admin/{userId}"

    // posts
    const val POST = "msg/post"
    const val POST_CRUD = "amsg/post"
    const val PIN_MESSAGE = "$CHAT/{chatId}/pin/{postNo}"
    const val POST_PREVIEW = "msg/post/preview"
    const val DEFERRED_POST = "msg/deferred"
    const val VOTE = "msg/vote"
    const val ACTION = "action"
    const val POSTS_SYNC = "msg/post/{chatId}/sync"
    const val SEARCH_POSTS =
        "posts/search?order_type=time&limit=50" //параметр q - это текст поиска

    // users
    const val USERS = "user/list"
    /**
     * Plain users path, distinct from the user/list path in USERS.
     */
    const val USERSS = "users"
    const val INITIAL_PRESENCES = "user/presence"

    // contacts
    const val ROSTER = "user/roster/{userId}/contact"
    const val NOTE = "user/roster/{userId}/note"
    const val USER_BLOCK = "/user/roster/{userId}/block"
    const val ROSTER_GET = "user/roster"

    // upload
    const val UPLOAD = "upload"

    // notifications
    const val SUBSCRIBE_ON_FIREBASE = "notify/push/subscribe/fcm"
    const val SUBSCRIBE_ON_HUAWEI = "notify/push/subscribe/hms"

    // ws
    const val WS_SYNC = "ws/sync"
    const val WS_EVENTS = "ws/missed"

    // auth
    const val TWO_STEP = "auth/totp"

    const val USER_SETTINGS = "user/settings"
    const val INVITE = "core/invite"
    const val CHANGE_PASSWORD = "auth/change_password"
    const val RECOVER_PASSWORD_SEND_MAIL = "auth/restore_password/recover"
    const val RECOVER_PASSWORD_VALIDATE = "auth/restore_password/validate"
    const val RECOVER_PASSWORD_CHANGE = "auth/restore_password/change"

    const val CALL_CORE = "core/call"

    // organizations
    const val ORG = "core/org"
    const val ACCEPT_ORG = "$ORG/{orgId}/enter"
    const val QUIT_ORG = "$ORG/{orgId}/quit"

    /**
     * The {path} value fills the path part, and the download=1 query stays fixed after it.
     */
    const val DOWNLOAD = "download/{path}?download=1"
    const val MENTIONS = "mentions"
    /**
     * Expands to mentions?type=summary.
     */
    const val MENTIONS_SUMMARY = "$MENTIONS?type=summary"

    //organization statuses
    const val ORG_STATUSES = "core/org/status"
    /**
     * Alias of ORG_STATUSES; both name core/org/status.
     */
    const val SET_ORG_STATUS = ORG_STATUSES

    // reminders
    const val REMINDERS = "msg/remind"
    const val REMINDERS_CRUD = "msg/remind/{id}"
    const val REMINDERS_SUMMARY = "msg/remind/summary"

    /**
     * Alias of REMINDERS, so creation shares the msg/remind path.
     */
    const val CREATE_REMINDER = REMINDERS

    const val BOT_ACTION = "core/bot/action"

    // reactions
    const val REACTIONS = "msg/post/{chatId}/{postNo}/reaction"

    //DND
    const val DND_STATUS = "msg/mentions/dnd"

    // invites
    const val DELETE_INVITE = "core/invite/{key}"
    /**
     * Expands to core/invite/chat/{chatId}; CONTACTS_INVITE below gives core/invite/roster.
     */
    const val CHAT_INVITE = "${INVITE}/chat/{chatId}"
    const val CONTACTS_INVITE = "${INVITE}/roster"

    // bookmarks
    const val BOOKMARKS = "msg/bookmarks/{chatId}/{postNo}"
    const val BOOKMARKS_GET = "msg/bookmarks"

    const val WHO_READ_POST = "activity/who-read"
}
