/*
 * Adds the dropdown command to the commands from BaseView. Only the latest list is kept for
 * replay.
 */
package io.ralravio.ui.chatcreateedit

import io.ralravio.core.model.organization.Organization
import io.ralravio.core.presentation.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface CreateNewChatView : BaseView {

    @AddToEndSingle
    fun setDropdown(orgsList: List<Organization>)

}
