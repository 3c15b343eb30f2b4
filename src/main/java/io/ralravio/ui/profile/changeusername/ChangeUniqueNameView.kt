package io.ralravio.ui.profile.changeusername

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ChangeUniqueNameView : MvpView {

    /**
     * Only the latest call is kept and replayed to a view that attaches again.
     */
    @AddToEndSingle
    fun showCurrentUniquename(uniquename: String)

    @OneExecution
    fun showLengthError()

    @OneExecution
    fun showMatchRuleError()

    @OneExecution
    fun showAlreadyTakenError()

    @OneExecution
    fun showAlreadyChangedError()

}
