/*
 * Keeps the latest typed captcha code, builds the captcha image URL and submits the code. On
 * success it exits the flow; on failure it shows a fresh captcha, clears the input and posts an
 * error message.
 */
package io.ralravio.ui.captcha

import io.ralravio.core.network.host.UrlConfig
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import javax.inject.Inject

class CaptchaPresenter @Inject constructor(
    private val interactor: CaptchaInteractor,
    private val router: FlowRouter,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val urlConfig: UrlConfig,
    private val bundle: CaptchaBundle,
    private val schedulers: SchedulersProvider
) : BasePresenter<CaptchaView>() {

    /**
     * Holds the latest text from the view, updated on each change and read by submitCode.
     */
    private var code: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.reloadCaptcha(captchaUrl)
    }

    fun submitCode() {
        // The code is upper-cased first, so "ab3x" is sent as "AB3X".
        interactor.submitCaptcha(
            code.uppercase()
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    router.exit()
                },
                {
                    // A new URL is built here because the timestamp changes on each read.
                    viewState.reloadCaptcha(captchaUrl)
                    viewState.clearInput()
                    systemMessageNotifier.send("Incorrect captcha code")
                }
            ).connect()
    }

    fun onCodeInput(value: String) {
        code = value
    }

    fun onCaptchaClick() {
        viewState.reloadCaptcha(captchaUrl)
    }

    // The "dc" timestamp prevents a cached captcha image from being shown
    private val captchaUrl: String
        get() = urlConfig.apiHost + "auth/captcha?id=" + bundle.captchaId + "&dc=" + System.currentTimeMillis()

    fun onBackPressed() {
        router.exit()
    }
}
