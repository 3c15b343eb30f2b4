/*
 * Sets up the authentication flow container, which starts on the auth screen and gets its own
 * flow-level navigation module built on the Router that its scope already provides.
 */
package io.ralravio.ui.auth.flow

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import io.ralravio.Screens
import io.ralravio.databinding.LayoutFlowContainerBinding
import io.ralravio.di.module.FlowNavigationModule
import io.ralravio.ui.global.FlowFragment
import moxy.MvpView
import toothpick.Scope

class AuthFlowFragment : FlowFragment<LayoutFlowContainerBinding>(), MvpView {

    override val launchScreen: FragmentScreen get() = Screens.authScreen

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // The Router is looked up after the base modules are installed, so it must already be
        // resolvable in this scope or a parent.
        scope.installModules(
            FlowNavigationModule(scope.getInstance(Router::class.java)),
        )
    }
}
