/*
 * Declares the chat-list screen operations a presenter can invoke and, through strategy
 * annotations, how ChatsView$$State replays each one. @AddToEndSingle marks state-like calls whose
 * latest value is reapplied to a view that attaches later. @OneExecution marks one-off actions
 * such as dialogs, scrolling and navigation that are delivered only once.
 */
package io.ralravio.ui.chats

import io.ralravio.core.model.chat.OrgItem
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.presentation.menu.MenuData
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ChatsView : MvpView {
    @AddToEndSingle
    fun showChats(data: List<Any>)

    @AddToEndSingle
    fun showOrgs(orgsList: List<OrgItem>)

    /**
     * Loading is one-execution, so a reattached view is not sent the flag again once it has been
     * delivered.
     */
    @OneExecution
    fun showLoading(b: Boolean)

    @AddToEndSingle
    fun loadAppBarAvatar(url: RalravioUrl)

    @AddToEndSingle
    fun setMentionsCount(count: Int)

    @AddToEndSingle
    fun setRemindersCount(expiredCount: Int)

    @AddToEndSingle
    fun setCurUserPresence(presence: PresenceStatuses)

    @OneExecution
    fun updateUI()

    @AddToEndSingle
    fun setAppBarOrgImage(orgAvatar: RalravioUrl?)

    @AddToEndSingle
    fun showOrganizationsVisibility(showOrganization: Boolean)

    @OneExecution
    fun showChatMenu(menuForChat: List<MenuData>)

    @OneExecution
    fun showLeaveChatDialog()

    @OneExecution
    fun scrollToTop()

    @AddToEndSingle
    fun showCallsAppBarIcon(hasCalls: Boolean)

    @OneExecution
    fun showMicrophonePermissionDialog()

    @OneExecution
    fun openSettings()

    @AddToEndSingle
    fun renderTags(selectedTags: Set<String>)

    @AddToEndSingle
    fun showWaitingForNetwork(show: Boolean)
}
