/*
 * Lists the socket event kinds, each bound to the exact string that arrives in a message's msg
 * field. getItemByStr turns such a string back into its constant by a linear search over all
 * values.
 */
package io.ralravio.data.socket.entity

enum class SocketEventType(val type: String) {
    THREAD_UPDATE("thread_update"),
    THREAD_EDIT("thread_edit"),
    THREAD_STATUSUPDATE("thread_statusupdate"),
    USER_UPDATE("user_update"),
    POST_NOTIFICATION("post_notification"),
    CLEAR_MENTIONS("clear_mentions"),
    POST_EDIT("post_edit"),
    /**
     * Wire names are matched verbatim, so spellings such as this hyphenated plural or the
     * uppercase SYNC must stay exactly as written.
     */
    PRESENCE_UPDATE("presences-update"),
    ROSTER_UPDATE("roster_update"),
    REMIND_NOTIFICATION("remind_notification"),
    PM_THREAD_POSTS_WAS_READ("pm_thread_posts_was_read"),
    TASK_UPDATED("task_updated"),
    TASK_CREATED("task_created"),
    CALL("call"),
    ORG_USER_QUIT("org_user_quit"),
    ORG_REMOVE_USER("org_remove_user"),
    ORG_ADD_USER("org_add_user"),
    ORG_UPDATED("org_updated"),
    ORG_CREATED("org_created"),
    ORG_DELETED("org_deleted"),
    GROUP_CREATED("group_created"),
    GROUP_UPDATED("group_updated"),
    GROUP_EDIT("group_edit"),
    GROUP_DELETED("group_deleted"),
    HANDSHAKE("handshake"),
    SYNC("SYNC"),
    NEW_THREAD("new-thread"),
    SETTINGS_UPDATE("settings_update"),
    TYPING("typing"),
    UNAUTHORIZED("unauthorized"),
    /**
     * SocketEvent.getType returns UNKNOWN when a name has no match.
     */
    UNKNOWN("unknown");

    companion object {
        /**
         * Returns null when no constant's string equals str, and the comparison is case-sensitive.
         */
        fun getItemByStr(str: String): SocketEventType? {
            return values().find { it.type == str }
        }
    }
}
