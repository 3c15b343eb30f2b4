/*
 * Shows the users who reacted to a post with one reaction, along with that reaction and how many
 * users reacted. newInstance stores a UsersReactedBundle in the arguments, and installModules
 * binds it into the scope with the interactor so the presenter can be built from that scope. The
 * presenter pushes data through the UsersReactedView methods, which fill the adapter and the
 * binding. Row taps and the back icon are passed back to the presenter.
 */
package io.ralravio.ui.chat.reactions

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.model.post.items.UserReactedItem
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentUsersReactedBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class UsersReactedMvpFragment : BindingMvpFragment<FragmentUsersReactedBinding>(), UsersReactedView {

    private val presenter: UsersReactedPresenter by MoxyKtxDelegate(
        mvpDelegate,
        UsersReactedPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(UsersReactedPresenter::class.java) }

    // Bundle passed in through newInstance under the "arguments" key
    @Suppress("MemberVisibilityCanBePrivate")
    val bundle: UsersReactedBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        // A missing argument yields null here, which passes this check but then fails the non-null
        // cast below, so a fragment created without newInstance fails when this is first read.
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is UsersReactedBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as UsersReactedBundle
    }

    /**
     * Each row tap passes the tapped user's id to the presenter, which opens that user's info
     * screen.
     */
    private val adapter = UsersReactedAdapter { id ->
        presenter.onUserReactedClick(id)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                // Reading bundle here needs the arguments to be set already, so the fragment must
                // come from newInstance before the scope is installed.
                bind(UsersReactedBundle::class.java).toInstance(bundle)
                bind<ReactionsInteractor>().toClass<ReactionsInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager and adapter are attached here, so lists the presenter submitted
        // before the view existed show once the view is created.
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            usersReactedRecycleView.layoutManager = LinearLayoutManager(context)
            usersReactedRecycleView.adapter = adapter
        }
    }

    override fun showUsersReacted(users: List<UserReactedItem>) {
        adapter.submitList(users)
    }

    override fun showReactionUsersReactedAt(reaction: String) {
        onBinding {
            reactionEmoji.text = reaction
        }
    }

    override fun showReactionsCounter(count: Int) {
        onBinding {
            reactedCount.text = count.toString()
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        fun newInstance(bundle: UsersReactedBundle) = UsersReactedMvpFragment().apply {
            arguments = bundleOf(
                "arguments" to bundle
            )
        }
    }
}
