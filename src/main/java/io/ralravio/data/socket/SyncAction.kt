/*
 * Lists the refresh actions that SockEventsVersionManager can choose for a socket event. NoAction
 * means nothing needs refreshing.
 */
package io.ralravio.data.socket

enum class SyncAction {
    NoAction,
    ReloadChats,
    SyncCalls,
    SyncPosts,
    GetSummaryReminds,
    SyncOrganizations,
    RequestSummaryMentions,
    SyncGroups,
    SyncUsers,
    SyncSettings,
    SyncRoster
}
