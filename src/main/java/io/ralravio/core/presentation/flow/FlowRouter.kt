/*
 * Router for navigation inside a flow. The start, new-root and finish methods forward to
 * appRouter, so they act on the outer navigator. The other methods emit commands for the flow's
 * own navigator.
 */
package io.ralravio.core.presentation.flow

import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import javax.inject.Inject

class FlowRouter @Inject constructor(
    private val appRouter: Router,
) : Router() {

    fun startFlow(screen: Screen) {
        appRouter.navigateTo(screen)
    }

    fun newRootFlow(screen: Screen) {
        appRouter.newRootScreen(screen)
    }

    fun finishFlow() {
        appRouter.exit()
    }

    fun popAndReplace(screen: Screen) {
        // Example: [A, B, C] becomes [A, X]. Back removes C, then Replace swaps B for X.
        executeCommands(Back(), Replace(screen))
    }

    fun backTo(screenKey: String?) {
        // FlowNavigator handles BackToKey by its key string.
        executeCommands(BackToKey(screenKey))
    }

    fun backToRoot() {
        executeCommands(BackTo(null))
    }
}
