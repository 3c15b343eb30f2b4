/*
 * Shows deferred posts as two tabs in a ViewPager2, giving the DeferredBundle from the arguments
 * to both tab fragments and to the dependency scope. newInstance stores the bundle under KEY, the
 * bundle delegate reads it back, and installModules binds it into the scope the presenter is taken
 * from. Tabs, pager adapter and mediator are built in onViewCreated and released in onDestroyView,
 * while back presses go to the presenter.
 */
package io.ralravio.ui.deferredposts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentDeferredPostsBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class DeferredPostsFragment : BindingFragment<FragmentDeferredPostsBinding>(), DeferredPostsView {

    // Reads the DeferredBundle passed through the fragment arguments
    val bundle: DeferredBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY)
        // A value of another type fails here, and a missing value fails at the cast below because
        // the property type is non-null.
        if (value != null && value !is DeferredBundle) {
            throw ClassCastException("Property $KEY has different class type")
        }
        value as DeferredBundle
    }

    /**
     * Moxy keeps the presenter under the class name plus ".presenter"; the factory asks the scope
     * for it, so installModules has to bind its dependencies first.
     */
    private val presenter: DeferredPostsPresenter by MoxyKtxDelegate(
        mvpDelegate,
        DeferredPostsPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(DeferredPostsPresenter::class.java)
    }

    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            // Reading bundle here needs the arguments set by newInstance.
            bind(DeferredBundle::class.java).toInstance(bundle)
            bind(DeferredPostsInteractor::class.java).to(DeferredPostsInteractorImpl::class.java)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            pager.adapter = ViewPagerAdapter(this@DeferredPostsFragment)
            // Positions missing from Tabs would leave the tab text unset.
            tabLayoutMediator =
                TabLayoutMediator(tabLayout, pager) { tab, position ->
                    when (position) {
                        Tabs.SEND_TAB.position ->
                            tab.text = getString(R.string.deferred_posts_send_tab)
                        Tabs.IN_QUEUE_TAB.position ->
                            tab.text = getString(R.string.deferred_posts_in_queue_tab)
                    }
                }
            tabLayoutMediator?.attach()
        }
    }

    override fun goToSendTabToEdit() {
        onBinding {
            pager.currentItem = Tabs.SEND_TAB.position
        }
    }

    override fun onDestroyView() {
        onBinding {
            // The mediator is only detached and cleared when attached; a new one is made on the
            // next onViewCreated.
            if (tabLayoutMediator?.isAttached == true) {
                tabLayoutMediator?.detach()
                tabLayoutMediator = null
            }
            // Clearing the adapter releases the pager's reference to this fragment with the view.
            pager.adapter = null
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    inner class ViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            // Two pages, matching the two Tabs entries, so createFragment only gets positions 0
            // and 1.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                Tabs.SEND_TAB.position -> {
                    DeferredPostsSendFragment.newInstance(bundle)
                }
                Tabs.IN_QUEUE_TAB.position -> {
                    DeferredPostsInQueueFragment.newInstance(bundle)
                }
                else -> {
                    DeferredPostsSendFragment()
                }
            }
        }
    }

    companion object {
        private const val KEY = "arguments"

        fun newInstance(deferredBundle: DeferredBundle) = DeferredPostsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY, deferredBundle)
            }
        }
    }

    /**
     * These positions are shared by the adapter, the tab titles and goToSendTabToEdit to keep the
     * pages and tabs in the same order.
     */
    enum class Tabs(val position: Int) {
        SEND_TAB(0),
        IN_QUEUE_TAB(1)
    }
}
