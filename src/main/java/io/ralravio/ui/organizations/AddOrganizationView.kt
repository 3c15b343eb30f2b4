/*
 * Title validation errors the screen can show, each kept once for replay.
 */
package io.ralravio.ui.organizations

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface AddOrganizationView : MvpView {

    @AddToEndSingle
    fun showTitleRequiredError()

    @AddToEndSingle
    fun showTitleMinSymbolsError()

}
