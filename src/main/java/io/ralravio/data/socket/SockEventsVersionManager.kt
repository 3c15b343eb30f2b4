/*
 * Turns the string type of an incoming socket event into a single SyncAction that tells the caller
 * what to refresh. Matching compares the string with each SocketEventType's type value, so the
 * first equal entry wins. Any string that matches nothing falls through to NoAction. Several event
 * types share one action, for example all thread changes reload chats and all organization changes
 * sync organizations.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEventType
import javax.inject.Inject

class SockEventsVersionManager @Inject constructor() {

    /**
     * Matching is exact string equality. A type equal to SocketEventType.CLEAR_MENTIONS.type
     * returns RequestSummaryMentions, while an empty or unrecognized string returns NoAction.
     */
    fun getActionForType(type: String): SyncAction = when (type) {
        SocketEventType.THREAD_UPDATE.type -> SyncAction.ReloadChats
        SocketEventType.THREAD_EDIT.type -> SyncAction.ReloadChats
        SocketEventType.THREAD_STATUSUPDATE.type -> SyncAction.ReloadChats
        SocketEventType.NEW_THREAD.type -> SyncAction.ReloadChats

        SocketEventType.USER_UPDATE.type -> SyncAction.SyncUsers

        SocketEventType.POST_NOTIFICATION.type -> SyncAction.RequestSummaryMentions
        SocketEventType.CLEAR_MENTIONS.type -> SyncAction.RequestSummaryMentions

        SocketEventType.POST_EDIT.type -> SyncAction.SyncPosts

        // Presence updates map to NoAction, so they trigger no sync from here.
        SocketEventType.PRESENCE_UPDATE.type -> SyncAction.NoAction

        SocketEventType.ROSTER_UPDATE.type -> SyncAction.SyncRoster

        SocketEventType.REMIND_NOTIFICATION.type -> SyncAction.GetSummaryReminds

        // A read notice on a private thread reloads chats, the same as a thread change.
        SocketEventType.PM_THREAD_POSTS_WAS_READ.type -> SyncAction.ReloadChats

        // Task creation and update events trigger no sync.
        SocketEventType.TASK_UPDATED.type -> SyncAction.NoAction
        SocketEventType.TASK_CREATED.type -> SyncAction.NoAction
        SocketEventType.CALL.type -> SyncAction.SyncCalls

        SocketEventType.ORG_USER_QUIT.type -> SyncAction.SyncOrganizations
        SocketEventType.ORG_REMOVE_USER.type -> SyncAction.SyncOrganizations
        SocketEventType.ORG_ADD_USER.type -> SyncAction.SyncOrganizations
        SocketEventType.ORG_UPDATED.type -> SyncAction.SyncOrganizations
        SocketEventType.ORG_CREATED.type -> SyncAction.SyncOrganizations
        SocketEventType.ORG_DELETED.type -> SyncAction.SyncOrganizations

        SocketEventType.GROUP_CREATED.type -> SyncAction.SyncGroups
        SocketEventType.GROUP_UPDATED.type -> SyncAction.SyncGroups
        SocketEventType.GROUP_EDIT.type -> SyncAction.SyncGroups
        SocketEventType.GROUP_DELETED.type -> SyncAction.SyncGroups

        // Control events such as handshake, sync, typing and unauthorized also map to NoAction.
        SocketEventType.HANDSHAKE.type -> SyncAction.NoAction
        SocketEventType.SYNC.type -> SyncAction.NoAction
        SocketEventType.SETTINGS_UPDATE.type -> SyncAction.SyncSettings
        SocketEventType.TYPING.type -> SyncAction.NoAction
        SocketEventType.UNAUTHORIZED.type -> SyncAction.NoAction
        SocketEventType.UNKNOWN.type -> SyncAction.NoAction

        else -> SyncAction.NoAction
    }
}
