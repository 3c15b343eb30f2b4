/*
 * Maps each event name on the wire to a constant. Lookup is an exact, case-sensitive string match
 * over the constants in declaration order.
 */
package io.ralravio.core.network.socket.model

enum class SocketEventType(val type: String) {
    THREAD_UPDATE("thread_update"),
    THREAD_EDIT("thread_edit"),
    THREAD_STATUSUPDATE("thread_statusupdate"),
    USER_UPDATE("user_update"),
    POST_NOTIFICATION("post_notification"),
    CLEAR_MENTIONS("clear_mentions"),
    POST_EDIT("post_edit"),
    /**
     * Uses a hyphen and a plural, so presence_update would not match.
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
    ORG_USER_ENTER("org_user_enter"),
    GROUP_CREATED("group_created"),
    GROUP_UPDATED("group_updated"),
    GROUP_EDIT("group_edit"),
    GROUP_DELETED("group_deleted"),
    HANDSHAKE("handshake"),
    /**
     * Matches only the uppercase name SYNC, unlike the lowercase names around it.
     */
    SYNC("SYNC"),
    NEW_THREAD("new-thread"),
    SETTINGS_UPDATE("settings_update"),
    TYPING("typing"),
    UNAUTHORIZED("unauthorized"),
    /**
     * SocketEvent.type falls back to this when no name matches. A message literally named unknown
     * also maps here.
     */
    UNKNOWN("unknown");

    companion object {
        /**
         * Returns null rather than UNKNOWN when nothing matches, so the caller chooses the
         * fallback.
         */
        fun getItemByStr(str: String): SocketEventType? {
            values().firstOrNull { it.type == str }?.let {
                return it
            }
            return null
        }
    }
}
