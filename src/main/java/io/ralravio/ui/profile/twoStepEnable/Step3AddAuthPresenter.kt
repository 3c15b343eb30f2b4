/*
 * Runs the step where the user links an authenticator app. The first view attach requests a secret
 * and pushes it to the view. confirm2StepEnable then sends the typed code and, on success,
 * restarts at the auth flow as the new root. It can also copy the secret to the clipboard or open
 * an authenticator's store page.
 */
package io.ralravio.ui.profile.twoStepEnable

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import io.ralravio.R
import io.ralravio.core.data.clipboard.ClipboardRepository
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject

class Step3AddAuthPresenter @Inject constructor(
    private val errorHandler: ErrorHandler,
    private val router: FlowRouter,
    private val clipboardRepository: ClipboardRepository,
    private val interactor: Step3AddAuthInteractor,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val resourceManager: ResourceManager,
    private val context: Context,
    private val schedulers: SchedulersProvider
) : BasePresenter<Step3AddAuthView>() {

    var code = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Runs once per presenter, so a recreated view gets the secret replayed from the view
        // state rather than by a second request.
        enable2Step()
    }

    fun onCodeInputChange(s: String) {
        this.code = s
    }

    fun enable2Step() {
        val disposable = interactor.enable2Step()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // Only secretBase32 reaches the view; the other response fields are ignored.
                it?.let { response ->
                    viewState.setSecret(response.secretBase32)
                }
            }, {
                errorHandler.proceed(it)
            })

        connect(disposable)
    }

    fun confirm2StepEnable() {
        // A blank code never reaches the network, yet it gets the same invalid-code message as a
        // rejected one.
        if (code.isNotBlank()) {
            val disposable = interactor.confirm2StepEnable(code)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    router.newRootFlow(Screens.authFlowScreen)
                }, {
                    errorHandler.proceed(it)
                    // Every failure, not only a wrong code, shows the invalid-code message after
                    // errorHandler runs.
                    systemMessageNotifier.send(resourceManager.getString(R.string.invalid_code))
                })

            connect(disposable)
        } else {
            systemMessageNotifier.send(resourceManager.getString(R.string.invalid_code))
        }
    }

    fun copyToClipboard(secret: String?) {
        systemMessageNotifier.send("Copied")
        // A null secret is copied as an empty string; the toast goes out before the copy.
        clipboardRepository.copy("text", secret ?: "")
    }

    fun getOnGooglePlay() {
        // NEW_TASK lets the injected Context start an activity even if it is not an Activity;
        // setPackage limits the intent to the Play Store app.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2")
            setPackage("com.android.vending")
        }
        ContextCompat.startActivity(context, intent, null)
    }

    fun onBackPressed() {
        router.exit()
    }
}
