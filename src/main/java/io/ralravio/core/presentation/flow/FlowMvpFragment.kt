/*
 * Hosts a nested navigation flow whose screens live as child fragments in R.id.container.
 * Toothpick supplies the app Router, plus a NavigatorHolder and FlowRouter chosen by the qualifier
 * from flowRouterQualifierClass(). The fragment shows the launch screen on first creation. It
 * attaches its navigator to the holder only between onResume and onPause. It passes back presses
 * down to the visible child screen.
 */
package io.ralravio.core.presentation.flow

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import io.ralravio.core.di.UnqualifiedFlowRouter
import io.ralravio.core.presentation.BaseFragment
import io.ralravio.core.presentation.BaseMvpFragment
import io.ralravio.core.presentation.R
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import kotlin.reflect.KClass
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.delegate.EagerDelegateProvider

abstract class FlowMvpFragment<T : ViewBinding> : BindingMvpFragment<T>() {

    protected val router: Router by EagerDelegateProvider(Router::class.java)

    /**
     * Subclasses override flowRouterQualifierClass to pair this holder and flowRouter with a
     * different flow.
     */
    private val navigatorHolder: NavigatorHolder by EagerDelegateProvider(
        NavigatorHolder::class.java,
        flowRouterQualifierClass().java,
    )
    protected val flowRouter: FlowRouter by EagerDelegateProvider(
        FlowRouter::class.java,
        flowRouterQualifierClass().java,
    )

    private val currentFragment: BaseMvpFragment?
        get() = childFragmentManager.findFragmentById(R.id.container) as? BaseMvpFragment

    /**
     * Lazy because requireActivity() needs the fragment to be attached. activityBack runs when the
     * flow's own stack cannot go back further, so the whole flow is exited through the app router.
     */
    protected open val navigator: Navigator by lazy {
        object : FlowNavigator(
            requireActivity(),
            R.id.container,
            childFragmentManager,
        ) {
            override fun activityBack() {
                router.exit()
            }
        }
    }

    abstract val launchScreen: Screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the child fragment manager restores its children, so the launch screen
        // is only set when there are none.
        if (childFragmentManager.fragments.isEmpty()) {
            setLaunchScreen(navigator, launchScreen)
        }
    }

    override fun scopeRestored(scope: Scope) {
        // Binds FlowRouter in the restored scope to this fragment's instance, so anything
        // resolving FlowRouter there shares it.
        val flowRouterModule = Module().apply {
            bind<FlowRouter>().toInstance(flowRouter)
        }
        scope.installModules(flowRouterModule)
    }

    override fun onBackPressed() {
        val currentFragment = currentFragment
        // Checks a BaseMvpFragment child first, then a BaseFragment child. The fragment handles
        // the press itself only when the container holds neither.
        if (currentFragment != null) {
            currentFragment.onBackPressed()
        } else {
            if (childFragmentManager.findFragmentById(R.id.container) is BaseFragment) {
                (childFragmentManager.findFragmentById(R.id.container) as? BaseFragment)?.onBackPressed()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    private fun setLaunchScreen(navigator: Navigator, screen: Screen) {
        // The commands go straight to the navigator because the holder has no navigator until
        // onResume. BackTo(null) empties the flow's stack, and Replace then installs the launch
        // screen as its root.
        navigator.applyCommands(arrayOf(BackTo(null), Replace(screen)))
    }

    protected open fun flowRouterQualifierClass(): KClass<out Annotation> {
        return UnqualifiedFlowRouter::class
    }
}
