/*
 * Lists the commands the presenter sends to the language screen; each annotation picks how the
 * command is kept for replay.
 */
package io.ralravio.ui.profile.language

import io.ralravio.core.model.language.LanguageItem
import io.ralravio.core.model.language.LanguageItemViewModel
import io.ralravio.core.presentation.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ChangeLanguageView : BaseView {

    @AddToEndSingle
    fun setCurrentLanguage(language: LanguageItem)

    /**
     * Runs once and is not replayed, so a recreated screen does not recreate itself again.
     */
    @OneExecution
    fun recreate()

    @AddToEndSingle
    fun showLanguageOptions(options: List<LanguageItemViewModel>)
}
