/*
 * Declares the commands the profile presenter sends to its screen, and the Moxy strategy
 * annotations decide how each is replayed. An AddToEndSingle method keeps only its latest call and
 * replays it to a re-attached view. A OneExecution method, such as the logout dialog or a page
 * open, runs once and is not replayed.
 */
package io.ralravio.ui.profile.profile

import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.presentation.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ProfileView : BaseView {

    @AddToEndSingle
    fun showAvatar(url: String)

    @AddToEndSingle
    fun showName(name: String?)

    @AddToEndSingle
    fun showNickname(nickname: String?)

    @AddToEndSingle
    fun showMenus(items: List<ProfileItem>)

    @OneExecution
    fun openURL(privacyLink: String)

    @AddToEndSingle
    fun showPresence(presence: PresenceInfo?)

    @AddToEndSingle
    fun showRichStatus(markup: List<TextParsed>)

    @OneExecution
    fun showConfirmLogout()

    @OneExecution
    fun openTermsWebPage(link: String)

    @OneExecution
    fun openPrivacyWebPage(link: String)

}
