/*
 * Lists the commands the presenter sends to the notifications screen. The annotations choose the
 * Moxy strategy: AddToEndSingle replays only the latest settings to a reattached view, and
 * OneExecution delivers a call once.
 */
package io.ralravio.ui.profile.notificationsandsound

import io.ralravio.core.data.profile.UserSettings
import io.ralravio.core.presentation.menu.MenuData
import io.ralravio.core.presentation.mvp.BaseView
import java.time.OffsetDateTime
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface NotificationsAndSoundView : BaseView {

    @AddToEndSingle
    fun showSettings(settings: UserSettings)

    @OneExecution
    fun showContextMenuForDndStatus(items: List<MenuData>)

    @OneExecution
    fun showDndStatus(until: OffsetDateTime?)

    @OneExecution
    fun showContextMenuForNotificationsDelay(items: List<MenuData>)

    @OneExecution
    fun showLoader()

    @OneExecution
    fun hideLoader()
}
