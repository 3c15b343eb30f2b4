/*
 * Picks the first screens once the view attaches. A 500 ms timer fires, then the pending app link
 * held by shareWrapper is read. Its type chooses a screen list, which is handed to flowRouter.
 * With no link, the onboarding screen is routed instead. Both the success and the error callbacks
 * of the timer end in the same routing step.
 */
package io.ralravio.ui.onboarding

import io.ralravio.core.navigation.flow.FlowNavigator
import io.ralravio.ui.global.BasePresenter
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.utils.AppLinkFirst
import io.ralravio.utils.AppLinkSecond
import io.ralravio.utils.AppLinkThird
import io.ralravio.utils.AppLinkWithArgs
import io.ralravio.utils.AppLinkWithValue
import io.ralravio.legacy.ShareWrapper
import navigation.Screens
import va.b_2
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OnboardingPresenter @Inject constructor(
    private val flowRouter: FlowNavigator,
    private val shareWrapper: ShareWrapper,
    private val errorHandler: ErrorHandler
) : BasePresenter<OnboardingView>() {


    private fun handleAppLinksIfNeeded() {

        // appLink is read again on the next line, so the null check and the type switch work on
        // two separate reads of the property.
        if (shareWrapper.appLink != null) {
            shareWrapper.appLink?.also {
                // This when has no else branch, so a link of any other type makes no navigation
                // call at all, not even to onboarding.
                when (it) {
                    is AppLinkFirst -> {
                        flowRouter.g(*Screens.mainScreens().toTypedArray())
                    }

                    is AppLinkSecond -> {
                        flowRouter.g(*Screens.mainScreens().toTypedArray())
                    }

                    is AppLinkThird -> {
                        flowRouter.g(*Screens.mainScreens().toTypedArray())
                    }

                    is AppLinkWithArgs -> {
                        // Only the two data-carrying link types build screens from their own
                        // values; the three plain types above all get the same main screen list.
                        flowRouter.g(*Screens.screensFor(it.id(), it.param()).toTypedArray())
                    }
                    is AppLinkWithValue -> {
                        flowRouter.g(*Screens.screenList(it.value()).toTypedArray())
                    }
                }
            }
        } else {
            // Runs only when no app link is held.
            flowRouter.i(Screens.onboardingScreen())
        }

    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Routing starts after a short delay on the main thread
        b_2.m(500L, TimeUnit.MILLISECONDS, xa.a_2.a())
            .j(
                {
                    handleAppLinksIfNeeded()
                },
                {
                    // The error is logged and passed to errorHandler, then routing still runs, so
                    // a failed timer ends the same way as a successful one.
                    dd.a_2.a.d(it)
                    errorHandler.proceed(it)
                    handleAppLinksIfNeeded()
                }
            )
            .connect()
    }

}
