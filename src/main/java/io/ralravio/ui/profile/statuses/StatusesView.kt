/*
 * Declares the statuses screen's view contract: both list updates are kept as the latest state for
 * reattached views, while the two tooltips are one-shot events.
 */
package io.ralravio.ui.profile.statuses

import io.ralravio.core.data.status.RichStatusItem
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.presentation.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface StatusesView: BaseView {

    @AddToEndSingle
    fun showCommonStatus(markup: List<TextParsed>)

    @AddToEndSingle
    fun showOrganizations(it: List<RichStatusItem>)

    @OneExecution
    fun showStatusTooltip()

    @OneExecution
    fun showTeamTooltip()

}
