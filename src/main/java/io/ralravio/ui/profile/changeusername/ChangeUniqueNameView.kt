package io.ralravio.ui.profile.changeusername

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface ChangeUniqueNameView : MvpView {

    /**
     * Delivered once; not replayed to a view that attaches again.
     */
    @OneExecution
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
