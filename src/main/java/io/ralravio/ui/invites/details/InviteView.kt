/*
 * Declares the invite details view; Moxy keeps only its latest showQR.
 */
package io.ralravio.ui.invites.details

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface InviteView: MvpView {
    @AddToEndSingle
    fun showQR(link: String)
}
