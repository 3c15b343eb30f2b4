/*
 * Shows a poll's title and its options in a vertical list, with the presenter deciding what is
 * shown. The PollDetailedBundle comes from the fragment arguments and is bound into the Toothpick
 * scope with the interactor implementation. The presenter is fetched from that same scope. Row
 * clicks reach this fragment through PollDetailedInteractions and go straight to the presenter,
 * which pushes data back through showPollOptions.
 */
package io.ralravio.ui.chat.poll.detailed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.context
import io.ralravio.core.extension.setBundle
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.post.domain.items.PollDetailedViewModel
import io.ralravio.databinding.FragmentPollDetailedBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class PollDetailedFragment :
    BindingFragment<FragmentPollDetailedBinding>(),
    PollDetailedInteractions, PollDetailedView {

    /**
     * Resolved from the Toothpick scope, so it receives whatever installModules binds there.
     */
    private val presenter: PollDetailedPresenter by moxyPresenter {
        scope.getInstance(PollDetailedPresenter::class.java)
    }

    // Read from the fragment arguments stored under the "arguments" key
    val bundle: PollDetailedBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // A value of the wrong type fails here with a message naming the key. A missing value
        // passes this check but then fails the non-null cast below.
        if (value != null && value !is PollDetailedBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as PollDetailedBundle
    }

    /**
     * Given this fragment as its PollDetailedInteractions, so row clicks come back to the
     * overrides below.
     */
    private val adapter = PollDetailedAdapter(this)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                bind<PollDetailedInteractor>().toClass<PollDetailedInteractorImpl>()
                // Reading bundle here needs the arguments to already hold it, which newInstance
                // arranges.
                bind<PollDetailedBundle>().toInstance(bundle)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            voteOptions.layoutManager = LinearLayoutManager(context)
            voteOptions.adapter = adapter
        }
    }

    override fun showPollOptions(vm: PollDetailedViewModel) {
        onBinding {
            pollTitle.text = vm.pollTitle
        }
        // The title goes onto the binding, while the option rows go to the adapter.
        adapter.submitList(vm.options)
    }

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

    companion object {
        fun newInstance(bundle: PollDetailedBundle): Fragment {
            return PollDetailedFragment().setBundle(bundle)
        }
    }
}
