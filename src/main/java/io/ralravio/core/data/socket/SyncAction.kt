/*
 * Lists the sync actions a socket event can trigger; NoAction means no sync is needed.
 */
package io.ralravio.core.data.socket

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
