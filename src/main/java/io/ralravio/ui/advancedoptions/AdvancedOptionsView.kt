/*
 * Defines the view contract for advanced options. Most methods use the interface-wide
 * add-to-end-single strategy, while sharing logs and recreating use one-execution.
 */
package io.ralravio.ui.advancedoptions

import io.ralravio.core.model.theme.AppTheme
import java.io.File
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface AdvancedOptionsView : MvpView {
    fun setSelectedTheme(appTheme: AppTheme)
    fun setServerHost(url: String)
    fun setHttpLogEnabled(it: Boolean)
    @OneExecution
    fun shareLogsFile(it: File)
    @OneExecution
    fun recreateAndSet(appTheme: AppTheme)
}
