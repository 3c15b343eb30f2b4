/*
 * Lists the users who reacted with one reaction, along with the reaction itself and a count, all
 * pushed by the presenter through the UsersReactedView methods. The UsersReactedBundle arrives in
 * the fragment arguments and is bound into the Toothpick scope with the reactions interactor. The
 * presenter is obtained from the same scope. Row taps and the app bar navigation icon both forward
 * to the presenter.
 */
package io.ralravio.ui.chat.reactions

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.core.model.post.items.UserReactedItem
import io.ralravio.databinding.FragmentUsersReactedBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class UsersReactedFragment :
    BindingFragment<FragmentUsersReactedBinding>(),
    UsersReactedView {

    private val presenter: UsersReactedPresenter by moxyPresenter {
        scope.getInstance(UsersReactedPresenter::class.java)
    }

    // Read from the fragment arguments stored under the "arguments" key
    val bundle: UsersReactedBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // A wrong type fails here with a message naming the key, and a missing value fails at the
        // non-null cast below.
        if (value != null && value !is UsersReactedBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as UsersReactedBundle
    }

    /**
     * Each row tap hands the tapped value to the presenter.
     */
    private val adapter = UsersReactedAdapter { presenter.onUserReactedClick(it) }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                // bundle is read from the arguments at this point, so the fragment must carry it
                // under the "arguments" key, as newInstance sets up.
                bind(UsersReactedBundle::class.java).toInstance(bundle)
                bind<ReactionsInteractor>().toClass<ReactionsInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
            // Converted to text so setText shows the number instead of treating it as a string
            // resource id.
            reactedCount.text = count.toString()
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        fun newInstance(bundle: UsersReactedBundle) = UsersReactedFragment().apply {
            // This key must match the one the bundle delegate reads.
            arguments = bundleOf("arguments" to bundle)
        }
    }
}
