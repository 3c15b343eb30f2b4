/*
 * Lists what the settings presenter can draw on screen; each method carries AddToEndSingle, which
 * the view state mirrors with AddToEndSingleStrategy so only the latest call of each method is
 * replayed to a reattached view.
 */
package io.ralravio.ui.profile.settings

import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.presentation.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface ProfileSettingsView : BaseView {

    @AddToEndSingle
    fun showAvatar(s: String)

    @AddToEndSingle
    fun showName(name: String?)

    @AddToEndSingle
    fun showNickname(nickname: String?)

    @AddToEndSingle
    fun showPresence(presence: PresenceInfo?)

    @AddToEndSingle
    fun showEmail(email: String)

    @AddToEndSingle
    fun showPhoneNumber(number: String?, twoStepEnabled: Boolean)

    @AddToEndSingle
    fun showEnableTwoStep(show: Boolean)

    @AddToEndSingle
    fun showDisableTwoStep(show: Boolean)

    @AddToEndSingle
    fun showPasswordChangeOrSetNewOrHideAll(hasPassword:Boolean,emailConfirmed:Boolean)
}
