/*
 * Reloading keeps only the latest URL for reattaching views, while clearing the input runs once.
 */
package io.ralravio.ui.captcha

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface CaptchaView : MvpView {
    @AddToEndSingle
    fun reloadCaptcha(url: String)

    @OneExecution
    fun clearInput()
}
