/*
 * Hosts the detailed poll screen. The fragment reads a PollDetailedBundle from its arguments and
 * binds it, together with the interactor implementation, in its dependency scope. The presenter
 * comes from that scope, so its constructor depends on those bindings. The presenter pushes the
 * title and options through showPollOptions into a RecyclerView adapter. Clicks from the adapter
 * rows and the toolbar go back to the presenter unchanged.
 */
package io.ralravio.ui.chat.poll.detailed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.setBundle
import io.ralravio.core.model.post.items.PollDetailedViewModel
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.presentation.bindings.context
import io.ralravio.databinding.FragmentPollDetailedBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class PollDetailedMvpFragment : BindingMvpFragment<FragmentPollDetailedBinding>(),
    PollDetailedInteractions, PollDetailedView {

    /**
     * The fixed tag lets Moxy find the same presenter again when the fragment is recreated.
     */
    private val presenter: PollDetailedPresenter by MoxyKtxDelegate(
        mvpDelegate,
        PollDetailedPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(PollDetailedPresenter::class.java)
    }

    // Reads the poll bundle stored in the fragment arguments under the "arguments" key
    val bundle: PollDetailedBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // A missing value passes this check, and the non-null cast below then fails instead.
        if (value != null && value !is PollDetailedBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as PollDetailedBundle
    }

    companion object {
        fun newInstance(bundle: PollDetailedBundle): Fragment {
            return PollDetailedMvpFragment().setBundle(bundle)
        }
    }

    /**
     * Created once per fragment with this fragment as the click target, and attached to each new
     * RecyclerView in onViewCreated.
     */
    private val adapter = PollDetailedAdapter(this)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind<PollDetailedInteractor>().toClass<PollDetailedInteractorImpl>()
            // Reading the bundle here requires the fragment arguments to be set before the scope
            // is installed.
            bind<PollDetailedBundle>().toInstance(bundle)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            // Runs on every view creation because each new view has its own RecyclerView that
            // needs a layout manager and adapter.
            voteOptions.layoutManager = LinearLayoutManager(context)
            voteOptions.adapter = adapter
        }
    }

    override fun showPollOptions(vm: PollDetailedViewModel) {
        onBinding {
            pollTitle.text = vm.pollTitle
        }
        // The list goes to the adapter field directly, while the title is updated only through the
        // binding.
        adapter.submitList(vm.options)
    }

    /**
     * Row clicks are passed to the presenter, which holds the expansion state.
     */
    override fun onShowMoreUsersClick(optionId: Int) {
        presenter.onShowMoreUsersClick(optionId)
    }

    override fun onUserClick(userId: Int) {
        presenter.onUserClick(userId)
    }

    override fun onShowLessUsersClick(optionId: Int) {
        presenter.onShowLessUsersClick(optionId)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
