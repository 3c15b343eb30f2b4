/*
 * Maps a socket event's type string to the SyncAction the client should take. Each branch compares
 * against one SocketEventType's type string, and the first matching branch wins. Many events share
 * one action: thread, new-thread and PM-read events reload chats, organization events sync
 * organizations, and group events sync groups. Events that need no work, and any string not
 * listed, map to NoAction.
 */
package io.ralravio.core.data.socket

import io.ralravio.core.network.socket.model.SocketEventType
import javax.inject.Inject

class SockEventsVersionManager @Inject constructor(
) {
    /**
     * The method is pure and holds no state, so it can be called for each incoming event in any
     * order. For example, "foo" matches no branch and returns NoAction.
     */
    fun getActionForType(type: String): SyncAction {
        return when (type) {
            SocketEventType.THREAD_UPDATE.type -> SyncAction.ReloadChats
            SocketEventType.THREAD_EDIT.type -> SyncAction.ReloadChats
            SocketEventType.THREAD_STATUSUPDATE.type -> SyncAction.ReloadChats

            SocketEventType.NEW_THREAD.type -> SyncAction.ReloadChats

            SocketEventType.USER_UPDATE.type -> SyncAction.SyncUsers

            // Both new post notifications and mention clearing trigger a fresh mentions summary
            // request.
            SocketEventType.POST_NOTIFICATION.type -> SyncAction.RequestSummaryMentions
            SocketEventType.CLEAR_MENTIONS.type -> SyncAction.RequestSummaryMentions

            SocketEventType.POST_EDIT.type -> SyncAction.SyncPosts

            SocketEventType.PRESENCE_UPDATE.type -> SyncAction.NoAction

            SocketEventType.ROSTER_UPDATE.type -> SyncAction.SyncRoster

            // A reminder notification triggers a reload of the reminders summary.
            SocketEventType.REMIND_NOTIFICATION.type -> SyncAction.GetSummaryReminds

            // Read receipts in private threads reload chats, just like thread updates do.
            SocketEventType.PM_THREAD_POSTS_WAS_READ.type -> SyncAction.ReloadChats

            // Task and presence events deliberately map to NoAction here, so they start no sync.
            SocketEventType.TASK_UPDATED.type -> SyncAction.NoAction
            SocketEventType.TASK_CREATED.type -> SyncAction.NoAction

            SocketEventType.CALL.type -> SyncAction.SyncCalls

            SocketEventType.ORG_USER_QUIT.type -> SyncAction.SyncOrganizations
            SocketEventType.ORG_REMOVE_USER.type -> SyncAction.SyncOrganizations
            SocketEventType.ORG_ADD_USER.type -> SyncAction.SyncOrganizations
            SocketEventType.ORG_UPDATED.type -> SyncAction.SyncOrganizations
            SocketEventType.ORG_CREATED.type -> SyncAction.SyncOrganizations
            SocketEventType.ORG_DELETED.type -> SyncAction.SyncOrganizations
            SocketEventType.ORG_USER_ENTER.type -> SyncAction.SyncOrganizations

            SocketEventType.GROUP_CREATED.type -> SyncAction.SyncGroups
            SocketEventType.GROUP_UPDATED.type -> SyncAction.SyncGroups
            SocketEventType.GROUP_EDIT.type -> SyncAction.SyncGroups
            SocketEventType.GROUP_DELETED.type -> SyncAction.SyncGroups

            // Handshake, sync, typing, unauthorized and unknown events are mapped explicitly to
            // NoAction, which gives the same result as the else branch.
            SocketEventType.HANDSHAKE.type -> SyncAction.NoAction
            SocketEventType.SYNC.type -> SyncAction.NoAction
            SocketEventType.SETTINGS_UPDATE.type -> SyncAction.SyncSettings
            SocketEventType.TYPING.type -> SyncAction.NoAction
            SocketEventType.UNAUTHORIZED.type -> SyncAction.NoAction
            SocketEventType.UNKNOWN.type -> SyncAction.NoAction

            else -> SyncAction.NoAction
        }
    }

}
