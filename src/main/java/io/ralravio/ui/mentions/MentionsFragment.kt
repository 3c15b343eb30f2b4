/*
 * Shows a filterable, refreshable list of mentions and passes clicks, refreshes and back
 * navigation to a presenter taken from the dependency scope. installModules puts the argument
 * bundle, a reducer and an interactor into that scope, and the presenter is then resolved from it.
 * Seven checkboxes form the filter. Their click handlers keep "all" and "unread" exclusive with
 * the category boxes, then send the full checkbox state to the presenter. Lists come back through
 * setMentionsData, and an adapter observer shows or hides the read-all button as items are
 * inserted or removed.
 */
package io.ralravio.ui.mentions

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.visibleIf
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentMentionsBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class MentionsFragment : BindingFragment<FragmentMentionsBinding>(), MentionsView {

    // Reads the MentionsBundle passed under the "arguments" key
    private val bundle: MentionsBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        // If there are no arguments or no entry under the key, this yields null, and the cast on
        // the last line then fails too. A value of any other type throws here, with the key named
        // in the message.
        val result = thisRef.arguments?.get(key)
        if (result != null && result !is MentionsBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        result as MentionsBundle
    }
    /**
     * Reading bundle here runs the delegate, so the fragment needs arguments set the way
     * newInstance sets them before modules are installed.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        Module().apply {
            bind(MentionsBundle::class.java).toInstance(bundle)
            // With star projections, any request for this raw Function3 type in this scope
            // resolves to MentionsReducer.
            bind<Function3<*, *, *, *>>().toClass<MentionsReducer>()
            bind<MentionsInteractor>().toClass<MentionsInteractorImpl>()
        }.run {
            scope.installModules(this)
        }
    }

    /**
     * Created lazily by moxy from the scope, so it relies on the bindings installed in
     * installModules.
     */
    private val presenter by moxyPresenter {
        scope.getInstance(MentionsPresenter::class.java)
    }

    /**
     * Built with the fragment, not the view, so it outlives onDestroyView. The lambdas reach the
     * presenter only when an item callback fires.
     */
    private val mentionsAdapter = MentionsAdapter(
        { presenter.onMentionClick(it) },
        { presenter.onAvatarOfMentionClick(it) },
        { presenter.onLoadMore() }
    )

    // "Read all" is shown only for real mentions while the unread filter is active
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        // Example: if the items are only NoMentions entries, or the unread box is off, the button
        // is hidden even when items were just inserted.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onBinding {
            readAll.visibleIf(mentionsAdapter.items.any { it !is NoMentions } && mentionsUnread.isChecked)
        }

        // Removals recompute the same condition, so clearing the list can hide the button again.
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onBinding {
            readAll.visibleIf(mentionsAdapter.items.any { it !is NoMentions } && mentionsUnread.isChecked)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {

            swipeLayout.setOnRefreshListener(refreshListener)

            // This is registered each time a view is created and unregistered in onDestroyView, so
            // the single observer is never attached twice.
            mentionsAdapter.registerAdapterDataObserver(adapterDataObserver)
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            // Filters start collapsed on every view creation. The right app-bar icon only toggles
            // their visibility locally and does not notify the presenter.
            filtersLayout.visibility = View.GONE

            readAll.setOnClickListener {
                presenter.onReadAllClick()
            }
            appBar.setRightIcon(R.drawable.ic_sliders_h_solid) {
                if (filtersLayout.visibility == View.VISIBLE) {
                    filtersLayout.visibility = View.GONE
                } else {
                    filtersLayout.visibility = View.VISIBLE
                }
            }
            mentionsRecyclerView.setHasFixedSize(true)
            mentionsRecyclerView.adapter = mentionsAdapter
        }
        // Runs after the binding block so the click handlers attach to this view's checkboxes.
        setCheckboxes()
    }

    /**
     * Setting isChecked in code does not fire click listeners, so these handlers never cascade.
     * After any click at least one box stays checked. Unchecking "all" checks "unread", unchecking
     * "unread" checks "all", and unchecking the last category checks "unread". Example: with
     * Direct and Group checked, unchecking Group leaves Unread off because Direct is still
     * checked.
     */
    fun setCheckboxes() = onBinding {
        mentionsAll.setOnClickListener {
            val all = (it as CheckBox).isChecked
            if (all) {
                mentionsDirect.isChecked = false
                mentionsGroup.isChecked = false
                mentionsPrivate.isChecked = false
                mentionsReplies.isChecked = false
                mentionsKeywords.isChecked = false
                mentionsUnread.isChecked = false
            } else {
                mentionsUnread.isChecked = true
            }
            changeFilter()
        }
        mentionsDirect.setOnClickListener {
            val direct = (it as CheckBox).isChecked
            if (direct) {
                mentionsUnread.isChecked = false
                mentionsAll.isChecked = false
            } else {
                if (!mentionsKeywords.isChecked && !mentionsPrivate.isChecked && !mentionsReplies.isChecked && !mentionsGroup.isChecked) mentionsUnread.isChecked = true
            }
            changeFilter()
        }
        mentionsGroup.setOnClickListener {
            val group = (it as CheckBox).isChecked
            if (group) {
                mentionsUnread.isChecked = false
                mentionsAll.isChecked = false
            } else {
                if (!mentionsKeywords.isChecked && !mentionsPrivate.isChecked && !mentionsDirect.isChecked && !mentionsReplies.isChecked) mentionsUnread.isChecked = true
            }
            changeFilter()
        }
        mentionsPrivate.setOnClickListener {
            val private = (it as CheckBox).isChecked
            if (private) {
                mentionsUnread.isChecked = false
                mentionsAll.isChecked = false
            } else {
                if (!mentionsKeywords.isChecked && !mentionsReplies.isChecked && !mentionsDirect.isChecked && !mentionsGroup.isChecked) mentionsUnread.isChecked = true
            }
            changeFilter()
        }
        mentionsReplies.setOnClickListener {
            val replies = (it as CheckBox).isChecked
            if (replies) {
                mentionsUnread.isChecked = false
                mentionsAll.isChecked = false
            } else {
                if (!mentionsKeywords.isChecked && !mentionsPrivate.isChecked && !mentionsDirect.isChecked && !mentionsGroup.isChecked) mentionsUnread.isChecked = true
            }
            changeFilter()
        }
        mentionsKeywords.setOnClickListener {
            val keywords = (it as CheckBox).isChecked
            if (keywords) {
                mentionsUnread.isChecked = false
                mentionsAll.isChecked = false
            } else {
                if (!mentionsReplies.isChecked && !mentionsPrivate.isChecked && !mentionsDirect.isChecked && !mentionsGroup.isChecked) mentionsUnread.isChecked = true
            }
            changeFilter()
        }
        // Checking unread clears every category and "all", which mirrors the "all" handler above.
        mentionsUnread.setOnClickListener {
            val unread = (it as CheckBox).isChecked
            if (unread) {
                mentionsDirect.isChecked = false
                mentionsGroup.isChecked = false
                mentionsKeywords.isChecked = false
                mentionsPrivate.isChecked = false
                mentionsReplies.isChecked = false
                mentionsAll.isChecked = false
            } else {
                mentionsAll.isChecked = true
            }
            changeFilter()
        }
    }
    /**
     * A pull-to-refresh sends the current filter state again. The spinner stops only when
     * setMentionsData runs.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        changeFilter()
    }

    /**
     * This drops the refresh listener and the adapter from the views being destroyed. The adapter
     * field itself survives for the next view.
     */
    override fun onDestroyView() {
        onBinding {
            swipeLayout.setOnRefreshListener(null)
            mentionsRecyclerView.adapter = null
        }
        mentionsAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        super.onDestroyView()
    }

    /**
     * The refresh spinner is cleared only here, so it stays visible until the presenter delivers a
     * list.
     */
    override fun setMentionsData(list: List<Any>) {
        mentionsAdapter.submitList(list)
        onBinding {
            if (swipeLayout.isRefreshing) swipeLayout.isRefreshing = false
        }
    }

    /**
     * This sets only this box. No click handler runs, so other boxes keep their state and
     * changeFilter is not called.
     */
    override fun selectFilterAll() = onBinding {
        mentionsAll.isChecked = true
    }

    override fun selectFilterUnread() = onBinding {
        mentionsUnread.isChecked = true
    }

    override fun showProgress(show: Boolean) {
        showProgressDialog(show)
    }

    /**
     * Arguments are positional: all, direct, group, private, replies, keywords, unread. Reordering
     * them changes meaning without a compile error.
     */
    fun changeFilter() = onBinding {
        presenter.changeFilter(
            mentionsAll.isChecked,
            mentionsDirect.isChecked,
            mentionsGroup.isChecked,
            mentionsPrivate.isChecked,
            mentionsReplies.isChecked,
            mentionsKeywords.isChecked,
            mentionsUnread.isChecked
        )
    }

    override fun onBackPressed() = presenter.onBackPressed()

    companion object {
        // Stores the bundle under the same "arguments" key that the bundle delegate reads.
        fun newInstance(bundle: MentionsBundle): MentionsFragment {
            return MentionsFragment().apply {
                arguments = bundleOf("arguments" to bundle)
            }
        }
    }
}
