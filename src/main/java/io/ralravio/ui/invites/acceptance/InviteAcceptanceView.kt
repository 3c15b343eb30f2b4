/*
 * Declares the three outcomes of the acceptance screen: invite info, invite not found, or the
 * user's own invite. All share TAG_STATE under AddToEndSingleTagStrategy, so a restored view sees
 * only the most recent one.
 */
package io.ralravio.ui.invites.acceptance

import io.ralravio.core.model.invites.InviteAcceptInfo
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType

interface InviteAcceptanceView : MvpView {
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = TAG_STATE)
    fun showInfo(info: InviteAcceptInfo)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = TAG_STATE)
    fun inviteNotFound()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = TAG_STATE)
    fun ownInvite()

    companion object {
        const val TAG_STATE = "state"
    }
}
