/*
 * Hosts a two-tab pager for deferred posts: a send tab at position 0 and an in-queue tab at
 * position 1, each built from the same DeferredBundle read from the fragment arguments. The bundle
 * is bound into the DI scope along with the interactor implementation, so the presenter taken from
 * that scope can be injected with both. The presenter handles back navigation and makes the view
 * switch to the send tab when an edit is requested. View teardown detaches the tab mediator and
 * clears the pager adapter.
 */
package io.ralravio.ui.deferredposts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentDeferredPostsBinding
import io.ralravio.ui.deferredposts.queue.DeferredPostsInQueueMvpFragment
import io.ralravio.ui.deferredposts.send.DeferredPostsSendMvpFragment
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.toClass

class DeferredPostsMvpFragment : BindingMvpFragment<FragmentDeferredPostsBinding>(), DeferredPostsView {
    private val presenter: DeferredPostsPresenter by moxyPresenter {
        scope.getInstance(DeferredPostsPresenter::class.java)
    }

    /**
     * Held so onDestroyView can detach it; null while no view exists.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Pager positions shared by the adapter, the tab titles and goToSendTabToEdit.
     */
    enum class Tabs(val position: Int) {
        SEND_TAB(0),
        IN_QUEUE_TAB(1)
    }

    // Reads the DeferredBundle stored under "arguments" in the fragment arguments
    val bundle: DeferredBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is DeferredBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        // A missing argument also fails here, because null cannot be cast to the non-null type, so
        // the fragment must be created through newInstance.
        value as DeferredBundle
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                // Reading bundle here needs the arguments to be set before the scope is installed,
                // as newInstance does.
                bind(DeferredBundle::class.java).toInstance(bundle)
                bind<DeferredPostsInteractor>().toClass<DeferredPostsInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }

            pager.adapter = ViewPagerAdapter(this@DeferredPostsMvpFragment)

            // Titles are assigned by position; attach links the tabs to the pager at once.
            tabLayoutMediator = TabLayoutMediator(tabLayout, pager) { tab, position ->
                if (position == Tabs.SEND_TAB.position) {
                    tab.text = getString(R.string.deferred_posts_send_tab)
                } else if (position == Tabs.IN_QUEUE_TAB.position) {
                    tab.text = getString(R.string.deferred_posts_in_queue_tab)
                }
            }.apply { attach() }
        }
    }

    override fun goToSendTabToEdit() {
        // Called through the view state when an edit is requested, so the edit happens on the send
        // tab.
        onBinding { pager.setCurrentItem(Tabs.SEND_TAB.position) }
    }

    /**
     * Detaching the mediator and clearing the adapter before super releases objects tied to this
     * view so they don't outlive it; the mediator is detached only if it is still attached.
     */
    override fun onDestroyView() {
        onBinding {
            if (tabLayoutMediator?.isAttached == true) {
                tabLayoutMediator?.detach()
                tabLayoutMediator = null
            }
            pager.adapter = null
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The presenter exits the flow through its router.
        presenter.onBackPressed()
    }

    /**
     * Both tabs get the same bundle, so each sees the same chat and selection.
     */
    inner class ViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == Tabs.SEND_TAB.position) {
                DeferredPostsSendMvpFragment.newInstance(bundle)
            } else if (position == Tabs.IN_QUEUE_TAB.position) {
                DeferredPostsInQueueMvpFragment.newInstance(bundle)
            } else {
                DeferredPostsSendMvpFragment()
            }
        }
    }

    companion object {
        /**
         * Stores the bundle under the same key that the bundle property reads back.
         */
        fun newInstance(deferredBundle: DeferredBundle): DeferredPostsMvpFragment {
            return DeferredPostsMvpFragment().apply {
                arguments = Bundle().apply { putSerializable("arguments", deferredBundle) }
            }
        }
    }
}
