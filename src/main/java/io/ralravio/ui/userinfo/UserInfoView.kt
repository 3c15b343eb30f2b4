/*
 * Declares the display calls UserInfoPresenter makes through its viewState. Every method carries
 * AddToEndSingle, so Moxy keeps only the latest call of each method and replays it to a view that
 * attaches later.
 */
package io.ralravio.ui.userinfo

import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.menu.MenuData
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface UserInfoView : MvpView {
    @AddToEndSingle
    fun showNameAndDescription(user: RalravioUser)

    @AddToEndSingle
    fun showAvatar(path: String)

    @AddToEndSingle
    fun showPresence(info: PresenceInfo?, currentLang: String)

    @AddToEndSingle
    fun showNewMessageButton()

    @AddToEndSingle
    fun showRichStatus(markup: List<TextParsed>)

    @AddToEndSingle
    fun showContextMenu(menuData: List<MenuData>)

    @AddToEndSingle
    fun showTabs(showInfoTab: Boolean)
}
