/*
 * Runs a nested navigation flow inside one fragment, with child screens shown in R.id.container.
 * installModules adds a FlowNavigationModule built from the Router already in the scope, and
 * onCreate then injects navigatorHolder and router. On first creation the subclass's launchScreen
 * is shown. The navigator is attached only between onResume and onPause. Back presses go to the
 * child on screen first.
 */
package io.ralravio.ui.global

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import io.ralravio.R
import io.ralravio.core.BaseFragment
import io.ralravio.core.extension.setLaunchScreen
import io.ralravio.core.navigation.flow.FlowNavigator
import io.ralravio.core.structure.BindingFragment
import io.ralravio.di.module.FlowNavigationModule
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

abstract class FlowFragment<T : ViewBinding> : BindingFragment<T>() {
    @Inject
    lateinit var navigatorHolder: NavigatorHolder
    @Inject
    lateinit var router: Router


    /**
     * Lazy, so requireActivity() and childFragmentManager are read only once the fragment is
     * attached, and one navigator instance serves every resume.
     */
    protected open val navigator: Navigator by lazy {
        object : FlowNavigator(requireActivity(), R.id.container, childFragmentManager) {
            override fun activityBack() {
                // Leaves the flow through the injected router instead of acting on the activity.
                router.exit()
            }
        }
    }

    /**
     * Null when the container is empty or holds a fragment that is not a BaseFragment, because as?
     * returns null instead of throwing.
     */
    private val currentFragment: BaseFragment?
        get() =
            childFragmentManager.findFragmentById(R.id.container) as? BaseFragment

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Taken after super.installModules, so the flow module is built on the Router the scope
        // holds at that point.
        val router = scope.getInstance(Router::class.java)
        scope.installModules(
            FlowNavigationModule(router)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, scope)
        // Empty only on first creation; after recreation the child fragments are restored, so the
        // launch screen is not pushed a second time.
        if (childFragmentManager.fragments.isEmpty()) {
            navigator.setLaunchScreen(launchScreen)
        }

    }

    override fun onBackPressed() {
        currentFragment?.onBackPressed() ?: super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // While no navigator is set, Cicerone's holder keeps commands waiting and applies them
        // here on resume.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Removed before super.onPause so no navigation command runs on a fragment that is
        // pausing.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    abstract val launchScreen: Screen
}
