/*
 * Declares the QR view; Moxy keeps only its latest showQR.
 */
package io.ralravio.ui.invites.qr

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface InviteQrView: MvpView {
    @AddToEndSingle
    fun showQR(link: String)
}
